/*
 * Binds the ac_splash layout, giving typed access to a button, a loading spinner and a message
 * TextView under a FrameLayout root. bind resolves the three children in button, spinner, message
 * order and creates the binding only when all of them exist. The first absent child is reported in
 * a NullPointerException. Both inflate overloads end in bind, so a layout missing any of these ids
 * fails at inflation rather than at first use.
 */
package streaming.gogoanime.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import streaming.gogoanime.tv.R;

/**
 * Handles binding ac_splash xml
 * <code>
 * AcSplashBinding.inflate(layoutInflater);
 * </code>.
 */
public final class AcSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton splashButton;

  @NonNull
  public final SpinKitView splashLoading;

  @NonNull
  public final TextView splashMessage;

  private AcSplashBinding(@NonNull final FrameLayout rootView,
      @NonNull final AppCompatButton splashButton, @NonNull final SpinKitView splashLoading,
      @NonNull final TextView splashMessage) {
    this.rootView = rootView;
    this.splashButton = splashButton;
    this.splashLoading = splashLoading;
    this.splashMessage = splashMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static AcSplashBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent the root is neither attached nor given container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSplashBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.ac_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSplashBinding bind(@NonNull final View rootView) {
    // Updated before every lookup, so it holds the id of the lookup that just failed.
    int id;
    missingId: {
      id = R.id.splash_button;
      final AppCompatButton splashButton = ViewBindings.findChildViewById(rootView, id);
      if (splashButton == null) {
        break missingId;
      }

      id = R.id.splash_loading;
      final SpinKitView splashLoading = ViewBindings.findChildViewById(rootView, id);
      if (splashLoading == null) {
        break missingId;
      }

      id = R.id.splash_message;
      final TextView splashMessage = ViewBindings.findChildViewById(rootView, id);
      if (splashMessage == null) {
        break missingId;
      }

      // The cast requires the top view of ac_splash to be a FrameLayout.
      return new AcSplashBinding((FrameLayout) rootView, splashButton, splashLoading, splashMessage);
    }
    // If splash_loading is absent, the button check has already passed, id holds splash_loading,
    // and its resource name ends the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
