/*
 * Binds the my_controls layout, a FrameLayout holding playback controls, to seventeen typed child
 * fields plus the root itself. A binding is built either through inflate, which inflates the
 * layout and then delegates to bind, or through bind on a view inflated elsewhere. bind resolves
 * the children one by one in a fixed order. Every child must exist for a binding to be returned;
 * otherwise the first absent id is named in a NullPointerException. The fields are set once at
 * construction, so a binding always refers to the views of one inflated tree.
 */
package streaming.gogoanime.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import streaming.gogoanime.tv.R;

public final class MyControlsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout bottomIcons;

    @NonNull
    public final TextView exoDuration;

    @NonNull
    public final AppCompatImageView exoFfwd;

    @NonNull
    public final AppCompatImageView exoPause;

    @NonNull
    public final AppCompatImageView exoPlay;

    @NonNull
    public final AppCompatImageView exoPlaybackSpeed;

    @NonNull
    public final TextView exoPosition;

    /**
     * This is a DefaultTimeBar from the ExoPlayer UI library rather than a plain view, so bind
     * needs the view under exo_progress to be of exactly that type.
     */
    @NonNull
    public final DefaultTimeBar exoProgress;

    @NonNull
    public final AppCompatImageView exoRew;

    @NonNull
    public final AppCompatImageView exoScaling;

    @NonNull
    public final AppCompatImageView lock;

    @NonNull
    public final RelativeLayout progress;

    /**
     * Refers to the same FrameLayout as rootView, because bind sets it from the root instead of
     * searching the children.
     */
    @NonNull
    public final FrameLayout rootControls;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout toolbar;

    @NonNull
    public final LinearLayout unlock;

    @NonNull
    public final AppCompatImageView videoBack;

    @NonNull
    public final TextView videoTitle;

    /**
     * The constructor is private, so instances come only from bind, which has already checked that
     * every argument was found.
     */
    private MyControlsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomIcons,
        @NonNull TextView exoDuration, @NonNull AppCompatImageView exoFfwd,
        @NonNull AppCompatImageView exoPause, @NonNull AppCompatImageView exoPlay,
        @NonNull AppCompatImageView exoPlaybackSpeed, @NonNull TextView exoPosition,
        @NonNull DefaultTimeBar exoProgress, @NonNull AppCompatImageView exoRew,
        @NonNull AppCompatImageView exoScaling, @NonNull AppCompatImageView lock,
        @NonNull RelativeLayout progress, @NonNull FrameLayout rootControls,
        @NonNull RelativeLayout rootLayout, @NonNull LinearLayout toolbar,
        @NonNull LinearLayout unlock, @NonNull AppCompatImageView videoBack,
        @NonNull TextView videoTitle) {
      this.rootView = rootView;
      this.bottomIcons = bottomIcons;
      this.exoDuration = exoDuration;
      this.exoFfwd = exoFfwd;
      this.exoPause = exoPause;
      this.exoPlay = exoPlay;
      this.exoPlaybackSpeed = exoPlaybackSpeed;
      this.exoPosition = exoPosition;
      this.exoProgress = exoProgress;
      this.exoRew = exoRew;
      this.exoScaling = exoScaling;
      this.lock = lock;
      this.progress = progress;
      this.rootControls = rootControls;
      this.rootLayout = rootLayout;
      this.toolbar = toolbar;
      this.unlock = unlock;
      this.videoBack = videoBack;
      this.videoTitle = videoTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static MyControlsBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root's layout params are not taken from a container.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static MyControlsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only shapes the layout params here, and adding to it happens below. Passing
      // attachToParent true with a null parent therefore fails at addView.
      View root = inflater.inflate(R.layout.my_controls, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static MyControlsBinding bind(@NonNull View rootView) {
      // Each lookup records its id so a missing view can be reported by name.
      int id;
      // Each failed lookup exits this block with id still set to that lookup's id. The seventeen
      // checks run in field order, so when exo_play and lock are both absent, only exo_play is
      // reported.
      missingId: {
        id = R.id.bottom_icons;
        // findChildViewById searches beneath the root, and its generic result is cast to the
        // declared type. A view of another type under this id therefore throws ClassCastException.
        LinearLayout bottomIcons = ViewBindings.findChildViewById(rootView, id);
        if (bottomIcons == null) {
          break missingId;
        }

        id = R.id.exo_duration;
        TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
        if (exoDuration == null) {
          break missingId;
        }

        id = R.id.exo_ffwd;
        AppCompatImageView exoFfwd = ViewBindings.findChildViewById(rootView, id);
        if (exoFfwd == null) {
          break missingId;
        }

        id = R.id.exo_pause;
        AppCompatImageView exoPause = ViewBindings.findChildViewById(rootView, id);
        if (exoPause == null) {
          break missingId;
        }

        id = R.id.exo_play;
        AppCompatImageView exoPlay = ViewBindings.findChildViewById(rootView, id);
        if (exoPlay == null) {
          break missingId;
        }

        id = R.id.exo_playback_speed;
        AppCompatImageView exoPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
        if (exoPlaybackSpeed == null) {
          break missingId;
        }

        id = R.id.exo_position;
        TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
        if (exoPosition == null) {
          break missingId;
        }

        id = R.id.exo_progress;
        DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
        if (exoProgress == null) {
          break missingId;
        }

        id = R.id.exo_rew;
        AppCompatImageView exoRew = ViewBindings.findChildViewById(rootView, id);
        if (exoRew == null) {
          break missingId;
        }

        id = R.id.exo_scaling;
        AppCompatImageView exoScaling = ViewBindings.findChildViewById(rootView, id);
        if (exoScaling == null) {
          break missingId;
        }

        id = R.id.lock;
        AppCompatImageView lock = ViewBindings.findChildViewById(rootView, id);
        if (lock == null) {
          break missingId;
        }

        id = R.id.progress;
        RelativeLayout progress = ViewBindings.findChildViewById(rootView, id);
        if (progress == null) {
          break missingId;
        }

        // The root is the controls container itself, so it is cast rather than looked up. A root
        // that is not a FrameLayout throws ClassCastException here, before the remaining lookups
        // run.
        FrameLayout rootControls = (FrameLayout) rootView;

        id = R.id.root_layout;
        RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
        if (rootLayout == null) {
          break missingId;
        }

        id = R.id.toolbar;
        LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        id = R.id.unlock;
        LinearLayout unlock = ViewBindings.findChildViewById(rootView, id);
        if (unlock == null) {
          break missingId;
        }

        id = R.id.video_back;
        AppCompatImageView videoBack = ViewBindings.findChildViewById(rootView, id);
        if (videoBack == null) {
          break missingId;
        }

        id = R.id.video_title;
        TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
        if (videoTitle == null) {
          break missingId;
        }

        // Reached only when every lookup has succeeded; rootView and rootControls are passed in as
        // the same object.
        return new MyControlsBinding((FrameLayout) rootView, bottomIcons, exoDuration, exoFfwd,
            exoPause, exoPlay, exoPlaybackSpeed, exoPosition, exoProgress, exoRew, exoScaling, lock,
            progress, rootControls, rootLayout, toolbar, unlock, videoBack, videoTitle);
      }
      // getResourceName returns the package:type/entry form, so the message reads Missing required
      // view with ID: <package>:id/exo_play.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
