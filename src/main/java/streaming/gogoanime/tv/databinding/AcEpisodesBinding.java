/*
 * Binds the ac_episodes layout, whose root FrameLayout holds a toolbar, a loading spinner, a
 * RecyclerView, a LinearLayout and a banner ad container. inflate creates the views and passes the
 * root to bind. bind requires all five child IDs to be present before it constructs the binding,
 * and otherwise throws naming the first one absent.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import streaming.gogoanime.tv.R;

public final class AcEpisodesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bannerAdRoot;

  @NonNull
  public final SpinKitView episodesLoading;

  @NonNull
  public final RecyclerView episodesRecyclerView;

  @NonNull
  public final LinearLayout episodesRoot;

  @NonNull
  public final Toolbar episodesToolbar;

  /**
   * Private, so a binding exists only once bind has found every view.
   */
  private AcEpisodesBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout bannerAdRoot,
      @NonNull SpinKitView episodesLoading, @NonNull RecyclerView episodesRecyclerView,
      @NonNull LinearLayout episodesRoot, @NonNull Toolbar episodesToolbar) {
    this.rootView = rootView;
    this.bannerAdRoot = bannerAdRoot;
    this.episodesLoading = episodesLoading;
    this.episodesRecyclerView = episodesRecyclerView;
    this.episodesRoot = episodesRoot;
    this.episodesToolbar = episodesToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; when attachToParent is true, addView attaches the root, and a null
    // parent then throws.
    View root = inflater.inflate(R.layout.ac_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcEpisodesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in the listed order, and a null breaks out with id on the failed view; if
    // banner_adRoot is missing, none of the others are searched.
    missingId: {
      id = R.id.banner_adRoot;
      RelativeLayout bannerAdRoot = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdRoot == null) {
        break missingId;
      }

      id = R.id.episodes_loading;
      SpinKitView episodesLoading = ViewBindings.findChildViewById(rootView, id);
      if (episodesLoading == null) {
        break missingId;
      }

      id = R.id.episodes_recyclerView;
      RecyclerView episodesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (episodesRecyclerView == null) {
        break missingId;
      }

      id = R.id.episodes_root;
      LinearLayout episodesRoot = ViewBindings.findChildViewById(rootView, id);
      if (episodesRoot == null) {
        break missingId;
      }

      id = R.id.episodes_toolbar;
      Toolbar episodesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (episodesToolbar == null) {
        break missingId;
      }

      // The cast assumes the root of ac_episodes is a FrameLayout.
      return new AcEpisodesBinding((FrameLayout) rootView, bannerAdRoot, episodesLoading,
          episodesRecyclerView, episodesRoot, episodesToolbar);
    }
    // The missing ID's resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
