/*
 * Binds the ac_main layout, exposing its top ConstraintLayout and a BottomNavigationView as typed
 * fields. The inflate overloads build the tree and hand it to bind. bind checks for the one
 * looked-up child and throws naming its id if it is absent.
 */
package streaming.gogoanime.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import streaming.gogoanime.tv.R;

/**
 * Handles binding ac_main xml
 * <code>
 * AcMainBinding.inflate(layoutInflater);
 * </code>.
 */
public final class AcMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind takes it by casting the root rather than by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final BottomNavigationView navView;

  private AcMainBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout container,
      @NonNull final BottomNavigationView navView) {
    this.rootView = rootView;
    this.container = container;
    this.navView = navView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static AcMainBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMainBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens separately through
    // addView.
    final View root = inflater.inflate(R.layout.ac_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMainBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The container is the layout's top view, which findChildViewById would not find because it
      // searches only children; the cast fails if that view is not a ConstraintLayout.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      // Assigned before the lookup so the message below can name nav_view when it is absent.
      id = R.id.nav_view;
      final BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new AcMainBinding((ConstraintLayout) rootView, container, navView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
