/*
 * Binds the ac_episode layout, holding its root FrameLayout and ten typed child views, among them
 * the prev, next and watch_ep buttons. inflate creates the view tree and hands it to bind. bind
 * resolves each ID in turn and returns a binding only when all ten are found; otherwise it throws
 * with the missing view's resource name.
 */
package streaming.gogoanime.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import streaming.gogoanime.tv.R;

public final class AcEpisodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton animeInfos;

  @NonNull
  public final SpinKitView episodeLoading;

  @NonNull
  public final RecyclerView episodeRecyclerView;

  @NonNull
  public final ScrollView episodeRoot;

  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final Toolbar episodeToolbar;

  @NonNull
  public final FrameLayout nativeAdRoot;

  @NonNull
  public final AppCompatButton next;

  @NonNull
  public final AppCompatButton prev;

  @NonNull
  public final AppCompatButton watchEp;

  /**
   * Called only from bind, after each view has passed its null check.
   */
  private AcEpisodeBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton animeInfos,
      @NonNull SpinKitView episodeLoading, @NonNull RecyclerView episodeRecyclerView,
      @NonNull ScrollView episodeRoot, @NonNull TextView episodeTitle,
      @NonNull Toolbar episodeToolbar, @NonNull FrameLayout nativeAdRoot,
      @NonNull AppCompatButton next, @NonNull AppCompatButton prev,
      @NonNull AppCompatButton watchEp) {
    this.rootView = rootView;
    this.animeInfos = animeInfos;
    this.episodeLoading = episodeLoading;
    this.episodeRecyclerView = episodeRecyclerView;
    this.episodeRoot = episodeRoot;
    this.episodeTitle = episodeTitle;
    this.episodeToolbar = episodeToolbar;
    this.nativeAdRoot = nativeAdRoot;
    this.next = next;
    this.prev = prev;
    this.watchEp = watchEp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root receives no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the explicit addView below rather than during inflation; passing true
    // with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.ac_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcEpisodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The first null lookup breaks out of this block with id still set to that view. For example,
    // if episode_root is missing, episode_title and the later views are never looked up, and the
    // message names episode_root.
    missingId: {
      id = R.id.anime_infos;
      AppCompatButton animeInfos = ViewBindings.findChildViewById(rootView, id);
      if (animeInfos == null) {
        break missingId;
      }

      id = R.id.episode_loading;
      SpinKitView episodeLoading = ViewBindings.findChildViewById(rootView, id);
      if (episodeLoading == null) {
        break missingId;
      }

      id = R.id.episode_recyclerView;
      RecyclerView episodeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (episodeRecyclerView == null) {
        break missingId;
      }

      id = R.id.episode_root;
      ScrollView episodeRoot = ViewBindings.findChildViewById(rootView, id);
      if (episodeRoot == null) {
        break missingId;
      }

      id = R.id.episode_title;
      TextView episodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
        break missingId;
      }

      id = R.id.episode_toolbar;
      Toolbar episodeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (episodeToolbar == null) {
        break missingId;
      }

      // Shares the ID name native_adRoot with ac_anime; the lookup covers only this rootView's
      // descendants, so the two layouts do not clash.
      id = R.id.native_adRoot;
      FrameLayout nativeAdRoot = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdRoot == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.prev;
      AppCompatButton prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.watch_ep;
      AppCompatButton watchEp = ViewBindings.findChildViewById(rootView, id);
      if (watchEp == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new AcEpisodeBinding((FrameLayout) rootView, animeInfos, episodeLoading,
          episodeRecyclerView, episodeRoot, episodeTitle, episodeToolbar, nativeAdRoot, next, prev,
          watchEp);
    }
    // The resource name reported is that of the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
