/*
 * Binds the fg_bookmarked layout, exposing five views under its FrameLayout root as final fields:
 * a banner container, an image with id empty, a loading spinner, a RecyclerView and a
 * LinearLayout. bind looks these up among the root's descendants in declaration order and builds
 * the binding only when every one is found. Otherwise it throws a NullPointerException carrying
 * the resource name of the first missing id. Both inflate overloads feed their fresh tree into
 * bind.
 */
package streaming.gogoanime.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
 * Handles binding fg_bookmarked xml
 * <code>
 * FgBookmarkedBinding.inflate(layoutInflater);
 * </code>.
 */
public final class FgBookmarkedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bannerAdRoot;

  /**
   * The binding never changes this view's visibility; callers decide when it shows.
   */
  @NonNull
  public final ImageView empty;

  @NonNull
  public final SpinKitView favoriteLoading;

  @NonNull
  public final RecyclerView favoriteRecyclerView;

  @NonNull
  public final LinearLayout favoriteRoot;

  private FgBookmarkedBinding(@NonNull final FrameLayout rootView,
      @NonNull final RelativeLayout bannerAdRoot, @NonNull final ImageView empty,
      @NonNull final SpinKitView favoriteLoading,
      @NonNull final RecyclerView favoriteRecyclerView,
      @NonNull final LinearLayout favoriteRoot) {
    this.rootView = rootView;
    this.bannerAdRoot = bannerAdRoot;
    this.empty = empty;
    this.favoriteLoading = favoriteLoading;
    this.favoriteRecyclerView = favoriteRecyclerView;
    this.favoriteRoot = favoriteRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FgBookmarkedBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgBookmarkedBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The third argument is always false; when attaching is requested it is done once, by addView,
    // after inflation finishes.
    final View root = inflater.inflate(R.layout.fg_bookmarked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgBookmarkedBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.banner_adRoot;
      final RelativeLayout bannerAdRoot = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdRoot == null) {
        break missingId;
      }

      // A failed lookup returns null rather than throwing, so these explicit checks are what
      // guarantee every field is non-null.
      id = R.id.empty;
      final ImageView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.favorite_loading;
      final SpinKitView favoriteLoading = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLoading == null) {
        break missingId;
      }

      id = R.id.favorite_recyclerView;
      final RecyclerView favoriteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRecyclerView == null) {
        break missingId;
      }

      id = R.id.favorite_root;
      final LinearLayout favoriteRoot = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRoot == null) {
        break missingId;
      }

      // The cast requires a FrameLayout at the top of fg_bookmarked.
      return new FgBookmarkedBinding((FrameLayout) rootView, bannerAdRoot, empty, favoriteLoading, favoriteRecyclerView, favoriteRoot);
    }
    // If banner_adRoot and empty are both absent, only banner_adRoot is named, because its check
    // runs first.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
