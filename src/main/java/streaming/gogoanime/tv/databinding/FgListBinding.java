/*
 * Binds the fg_list layout, whose top view is itself a SwipeRefreshLayout, so that view serves as
 * both the root and the listRefresh field. bind finds the banner container, spinner, RecyclerView
 * and inner LinearLayout among the root's descendants. It fails with the name of the first missing
 * id and otherwise returns the binding.
 */
package streaming.gogoanime.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import streaming.gogoanime.tv.R;

/**
 * Handles binding fg_list xml
 * <code>
 * FgListBinding.inflate(layoutInflater);
 * </code>.
 */
public final class FgListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RelativeLayout bannerAdRoot;

  @NonNull
  public final SpinKitView listLoading;

  @NonNull
  public final RecyclerView listRecyclerView;

  /**
   * Same instance as rootView, so refresh settings applied here or through getRoot act on one
   * view.
   */
  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final LinearLayout listRoot;

  private FgListBinding(@NonNull final SwipeRefreshLayout rootView,
      @NonNull final RelativeLayout bannerAdRoot, @NonNull final SpinKitView listLoading,
      @NonNull final RecyclerView listRecyclerView,
      @NonNull final SwipeRefreshLayout listRefresh,
      @NonNull final LinearLayout listRoot) {
    this.rootView = rootView;
    this.bannerAdRoot = bannerAdRoot;
    this.listLoading = listLoading;
    this.listRecyclerView = listRecyclerView;
    this.listRefresh = listRefresh;
    this.listRoot = listRoot;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FgListBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent only shapes the root's layout params; attachment is done by addView when
    // requested.
    final View root = inflater.inflate(R.layout.fg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgListBinding bind(@NonNull final View rootView) {
    // Names the id of the failing lookup once control leaves the labeled block.
    int id;
    missingId: {
      id = R.id.banner_adRoot;
      final RelativeLayout bannerAdRoot = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdRoot == null) {
        break missingId;
      }

      id = R.id.list_loading;
      final SpinKitView listLoading = ViewBindings.findChildViewById(rootView, id);
      if (listLoading == null) {
        break missingId;
      }

      id = R.id.list_recyclerView;
      final RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, because findChildViewById examines only
      // children and would miss the top view; the cast throws ClassCastException if that view is
      // another type.
      final SwipeRefreshLayout listRefresh = (SwipeRefreshLayout) rootView;

      // list_root is searched beneath the refresh layout, so it must be nested inside it.
      id = R.id.list_root;
      final LinearLayout listRoot = ViewBindings.findChildViewById(rootView, id);
      if (listRoot == null) {
        break missingId;
      }

      return new FgListBinding((SwipeRefreshLayout) rootView, bannerAdRoot, listLoading, listRecyclerView, listRefresh, listRoot);
    }
    // Only a break reaches this point; the cast above never leads here.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
