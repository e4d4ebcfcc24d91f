/*
 * Binds the fg_latest layout, a FrameLayout whose descendants include a banner container, a
 * loading spinner, a RecyclerView and a LinearLayout, exposing them as final fields. Inflation and
 * binding are split, so a caller holding an already inflated tree can call bind alone. bind
 * resolves the four ids in order and returns only a fully populated binding, throwing otherwise.
 */
package streaming.gogoanime.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import streaming.gogoanime.tv.R;

/**
 * Handles binding fg_latest xml
 * <code>
 * FgLatestBinding.inflate(layoutInflater);
 * </code>.
 */
public final class FgLatestBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bannerAdRoot;

  @NonNull
  public final SpinKitView latestLoading;

  @NonNull
  public final RecyclerView latestRecyclerView;

  @NonNull
  public final LinearLayout latestRoot;

  private FgLatestBinding(@NonNull final FrameLayout rootView,
      @NonNull final RelativeLayout bannerAdRoot, @NonNull final SpinKitView latestLoading,
      @NonNull final RecyclerView latestRecyclerView,
      @NonNull final LinearLayout latestRoot) {
    this.rootView = rootView;
    this.bannerAdRoot = bannerAdRoot;
    this.latestLoading = latestLoading;
    this.latestRecyclerView = latestRecyclerView;
    this.latestRoot = latestRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FgLatestBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgLatestBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params only; addView below is the single place the root gets
    // attached.
    final View root = inflater.inflate(R.layout.fg_latest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgLatestBinding bind(@NonNull final View rootView) {
    // Records which lookup is in progress so a break can report it.
    int id;
    missingId: {
      // banner_adRoot is also used by other layouts, but the search covers only this root's
      // subtree, so another screen's view with that id is not picked up.
      id = R.id.banner_adRoot;
      final RelativeLayout bannerAdRoot = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdRoot == null) {
        break missingId;
      }

      id = R.id.latest_loading;
      final SpinKitView latestLoading = ViewBindings.findChildViewById(rootView, id);
      if (latestLoading == null) {
        break missingId;
      }

      id = R.id.latest_recyclerView;
      final RecyclerView latestRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (latestRecyclerView == null) {
        break missingId;
      }

      id = R.id.latest_root;
      final LinearLayout latestRoot = ViewBindings.findChildViewById(rootView, id);
      if (latestRoot == null) {
        break missingId;
      }

      // ClassCastException results if fg_latest's top view is not a FrameLayout.
      return new FgLatestBinding((FrameLayout) rootView, bannerAdRoot, latestLoading, latestRecyclerView, latestRoot);
    }
    // For instance, when latest_recyclerView is absent the first two checks pass and the message
    // ends with id/latest_recyclerView.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
