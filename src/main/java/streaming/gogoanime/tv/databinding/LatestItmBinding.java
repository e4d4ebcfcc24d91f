/*
 * Binds the latest_itm layout, a LinearLayout holding an episode text, a poster image and a title
 * text, to typed fields. Callers either use inflate, which inflates the layout and then calls
 * bind, or pass an already inflated view straight to bind. bind looks each child up by id and
 * returns a binding holding all three views, or throws a NullPointerException naming the first id
 * it could not find.
 */
package streaming.gogoanime.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import streaming.gogoanime.tv.R;

public final class LatestItmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView latestEpisode;

    @NonNull
    public final ImageView latestPoster;

    @NonNull
    public final TextView latestTitle;

    private LatestItmBinding(@NonNull LinearLayout rootView, @NonNull TextView latestEpisode,
        @NonNull ImageView latestPoster, @NonNull TextView latestTitle) {
      this.rootView = rootView;
      this.latestEpisode = latestEpisode;
      this.latestPoster = latestPoster;
      this.latestTitle = latestTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static LatestItmBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static LatestItmBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed only so that its layout params apply to the root. Attaching is done
      // by hand below, so attachToParent true needs a non-null parent.
      View root = inflater.inflate(R.layout.latest_itm, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static LatestItmBinding bind(@NonNull View rootView) {
      // Each lookup records its id so a missing view can be reported by name.
      int id;
      // A null lookup breaks out of this block before the constructor runs, and id still holds the
      // id of that lookup. For example, if latest_poster is absent, the message ends with
      // <package>:id/latest_poster.
      missingId: {
        id = R.id.latest_episode;
        TextView latestEpisode = ViewBindings.findChildViewById(rootView, id);
        if (latestEpisode == null) {
          break missingId;
        }

        id = R.id.latest_poster;
        ImageView latestPoster = ViewBindings.findChildViewById(rootView, id);
        if (latestPoster == null) {
          break missingId;
        }

        id = R.id.latest_title;
        TextView latestTitle = ViewBindings.findChildViewById(rootView, id);
        if (latestTitle == null) {
          break missingId;
        }

        // The cast requires the root passed to bind to be a LinearLayout; any other root type
        // throws ClassCastException.
        return new LatestItmBinding((LinearLayout) rootView, latestEpisode, latestPoster,
            latestTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
