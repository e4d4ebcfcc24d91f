/*
 * Binds the ac_web_player layout, a FrameLayout root holding a single WebView. bind looks the
 * WebView up among the root's descendants and either wraps both views or throws with the missing
 * id's resource name.
 */
package streaming.gogoanime.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import streaming.gogoanime.tv.R;

/**
 * Handles binding ac_web_player xml
 * <code>
 * AcWebPlayerBinding.inflate(layoutInflater);
 * </code>.
 */
public final class AcWebPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  private AcWebPlayerBinding(@NonNull final FrameLayout rootView,
      @NonNull final WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static AcWebPlayerBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcWebPlayerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so attaching happens only through addView
    // after inflation.
    final View root = inflater.inflate(R.layout.ac_web_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcWebPlayerBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      // Yields null rather than throwing when no descendant has this id; the check below turns
      // that into the error.
      final WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view of ac_web_player is not a FrameLayout.
      return new AcWebPlayerBinding((FrameLayout) rootView, webView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
