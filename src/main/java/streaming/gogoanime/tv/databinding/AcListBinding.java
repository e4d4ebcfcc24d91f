/*
 * Wraps an inflated ac_list layout so callers reach its loading spinner, RecyclerView,
 * swipe-refresh container, toolbar, banner container and inner LinearLayout through typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and passes it
 * to bind. bind finds each child by id and calls the private constructor only when all six are
 * present. Otherwise it throws, naming the first missing id.
 */
package streaming.gogoanime.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import streaming.gogoanime.tv.R;

/**
 * Handles binding ac_list xml
 * <code>
 * AcListBinding.inflate(layoutInflater);
 * </code>.
 */
public final class AcListBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public field below is a descendant found under this view, never the
   * view itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpinKitView activityListLoading;

  @NonNull
  public final RecyclerView activityListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout activityListRefresh;

  @NonNull
  public final Toolbar activityListToolbar;

  @NonNull
  public final RelativeLayout bannerAdRoot;

  @NonNull
  public final LinearLayout listRoot;

  private AcListBinding(@NonNull final LinearLayout rootView,
      @NonNull final SpinKitView activityListLoading,
      @NonNull final RecyclerView activityListRecyclerView,
      @NonNull final SwipeRefreshLayout activityListRefresh,
      @NonNull final Toolbar activityListToolbar,
      @NonNull final RelativeLayout bannerAdRoot,
      @NonNull final LinearLayout listRoot) {
    this.rootView = rootView;
    this.activityListLoading = activityListLoading;
    this.activityListRecyclerView = activityListRecyclerView;
    this.activityListRefresh = activityListRefresh;
    this.activityListToolbar = activityListToolbar;
    this.bannerAdRoot = bannerAdRoot;
    this.listRoot = listRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static AcListBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent the root's layout attributes are not turned into layout params, and the
    // root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root;
    // attaching is left to addView below.
    final View root = inflater.inflate(R.layout.ac_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcListBinding bind(@NonNull final View rootView) {
    // Set before each lookup so that, after a break, it names the view that was missing.
    int id;
    // Each null result breaks out of this labeled block, so the order of the checks decides which
    // id is reported when several are missing.
    missingId: {
      id = R.id.activityList_loading;
      // findChildViewById searches the root's children rather than the root itself and returns
      // null instead of throwing when nothing matches.
      final SpinKitView activityListLoading = ViewBindings.findChildViewById(rootView, id);
      if (activityListLoading == null) {
        break missingId;
      }

      id = R.id.activityList_recyclerView;
      final RecyclerView activityListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityListRecyclerView == null) {
        break missingId;
      }

      id = R.id.activityList_refresh;
      final SwipeRefreshLayout activityListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (activityListRefresh == null) {
        break missingId;
      }

      id = R.id.activityList_toolbar;
      final Toolbar activityListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityListToolbar == null) {
        break missingId;
      }

      id = R.id.banner_adRoot;
      final RelativeLayout bannerAdRoot = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdRoot == null) {
        break missingId;
      }

      id = R.id.list_root;
      final LinearLayout listRoot = ViewBindings.findChildViewById(rootView, id);
      if (listRoot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view of ac_list is not a LinearLayout.
      return new AcListBinding((LinearLayout) rootView, activityListLoading, activityListRecyclerView, activityListRefresh, activityListToolbar, bannerAdRoot, listRoot);
    }
    // Reached only through a break; for a missing toolbar the message ends with
    // id/activityList_toolbar.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
