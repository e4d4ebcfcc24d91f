/*
 * Wraps the ac_anime layout in an object that holds its root FrameLayout and typed references to
 * thirteen child views. Either inflate overload builds the view tree and passes the root to bind.
 * bind looks up each ID once and constructs the binding only if every view is found; otherwise it
 * throws an exception that names the first missing ID. Callers reach the views through the public
 * fields and use getRoot() as the content view.
 */
package streaming.gogoanime.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import streaming.gogoanime.tv.R;

public final class AcAnimeBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot(); it is the layout's outer view, not one of the
   * looked-up children.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView animeGenresRecyclerView;

  @NonNull
  public final SpinKitView animeLoading;

  @NonNull
  public final ImageView animePoster;

  @NonNull
  public final AppCompatButton animeReleased;

  @NonNull
  public final NestedScrollView animeRoot;

  @NonNull
  public final TextView animeSecondTitle;

  @NonNull
  public final AppCompatButton animeStatus;

  @NonNull
  public final TextView animeSummary;

  @NonNull
  public final TextView animeTitle;

  @NonNull
  public final Toolbar animeToolbar;

  @NonNull
  public final AppCompatButton animeType;

  @NonNull
  public final AppCompatButton goNow;

  @NonNull
  public final FrameLayout nativeAdRoot;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private AcAnimeBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView animeGenresRecyclerView, @NonNull SpinKitView animeLoading,
      @NonNull ImageView animePoster, @NonNull AppCompatButton animeReleased,
      @NonNull NestedScrollView animeRoot, @NonNull TextView animeSecondTitle,
      @NonNull AppCompatButton animeStatus, @NonNull TextView animeSummary,
      @NonNull TextView animeTitle, @NonNull Toolbar animeToolbar,
      @NonNull AppCompatButton animeType, @NonNull AppCompatButton goNow,
      @NonNull FrameLayout nativeAdRoot) {
    this.rootView = rootView;
    this.animeGenresRecyclerView = animeGenresRecyclerView;
    this.animeLoading = animeLoading;
    this.animePoster = animePoster;
    this.animeReleased = animeReleased;
    this.animeRoot = animeRoot;
    this.animeSecondTitle = animeSecondTitle;
    this.animeStatus = animeStatus;
    this.animeSummary = animeSummary;
    this.animeTitle = animeTitle;
    this.animeToolbar = animeToolbar;
    this.animeType = animeType;
    this.goNow = goNow;
    this.nativeAdRoot = nativeAdRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcAnimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcAnimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. The parent still
    // supplies layout parameters, and the addView below does the attaching. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ac_anime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcAnimeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A failed lookup breaks out of this block past the constructor, with id still holding the ID
    // that failed. Views are checked in the order listed, so a layout lacking both anime_poster
    // and go_now reports anime_poster.
    missingId: {
      id = R.id.anime_genresRecyclerView;
      // Searches below rootView for the ID and returns null when no descendant has it.
      RecyclerView animeGenresRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (animeGenresRecyclerView == null) {
        break missingId;
      }

      id = R.id.anime_loading;
      SpinKitView animeLoading = ViewBindings.findChildViewById(rootView, id);
      if (animeLoading == null) {
        break missingId;
      }

      id = R.id.anime_poster;
      ImageView animePoster = ViewBindings.findChildViewById(rootView, id);
      if (animePoster == null) {
        break missingId;
      }

      id = R.id.anime_released;
      AppCompatButton animeReleased = ViewBindings.findChildViewById(rootView, id);
      if (animeReleased == null) {
        break missingId;
      }

      id = R.id.anime_root;
      NestedScrollView animeRoot = ViewBindings.findChildViewById(rootView, id);
      if (animeRoot == null) {
        break missingId;
      }

      id = R.id.anime_secondTitle;
      TextView animeSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (animeSecondTitle == null) {
        break missingId;
      }

      id = R.id.anime_status;
      AppCompatButton animeStatus = ViewBindings.findChildViewById(rootView, id);
      if (animeStatus == null) {
        break missingId;
      }

      id = R.id.anime_summary;
      TextView animeSummary = ViewBindings.findChildViewById(rootView, id);
      if (animeSummary == null) {
        break missingId;
      }

      id = R.id.anime_title;
      TextView animeTitle = ViewBindings.findChildViewById(rootView, id);
      if (animeTitle == null) {
        break missingId;
      }

      id = R.id.anime_toolbar;
      Toolbar animeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (animeToolbar == null) {
        break missingId;
      }

      id = R.id.anime_type;
      AppCompatButton animeType = ViewBindings.findChildViewById(rootView, id);
      if (animeType == null) {
        break missingId;
      }

      id = R.id.go_now;
      AppCompatButton goNow = ViewBindings.findChildViewById(rootView, id);
      if (goNow == null) {
        break missingId;
      }

      id = R.id.native_adRoot;
      FrameLayout nativeAdRoot = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdRoot == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new AcAnimeBinding((FrameLayout) rootView, animeGenresRecyclerView, animeLoading,
          animePoster, animeReleased, animeRoot, animeSecondTitle, animeStatus, animeSummary,
          animeTitle, animeToolbar, animeType, goNow, nativeAdRoot);
    }
    // Converts the numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
