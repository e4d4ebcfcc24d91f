/*
 * Binds the list_itm layout, a LinearLayout with a poster image, a release text and a title text,
 * to public final fields. The one-argument inflate delegates with no parent. The three-argument
 * inflate inflates the layout, optionally attaches it and hands the root to bind. bind resolves
 * the children in poster, released, title order and builds the binding only when all three are
 * found.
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

public final class ListItmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView listPoster;

    @NonNull
    public final TextView listReleased;

    @NonNull
    public final TextView listTitle;

    private ListItmBinding(@NonNull LinearLayout rootView, @NonNull ImageView listPoster,
        @NonNull TextView listReleased, @NonNull TextView listTitle) {
      this.rootView = rootView;
      this.listPoster = listPoster;
      this.listReleased = listReleased;
      this.listTitle = listTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ListItmBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItmBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToParent false lets the parent supply layout params without adding
      // the view. The addView below does the adding, and it fails if attachToParent is true while
      // parent is null.
      View root = inflater.inflate(R.layout.list_itm, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ListItmBinding bind(@NonNull View rootView) {
      // Each lookup records its id so a missing view can be reported by name.
      int id;
      // Lookups stop at the first missing view, so only that one is named even when several are
      // absent. For example, if list_released and list_title are both missing, the message reports
      // list_released.
      missingId: {
        id = R.id.list_poster;
        ImageView listPoster = ViewBindings.findChildViewById(rootView, id);
        if (listPoster == null) {
          break missingId;
        }

        id = R.id.list_released;
        TextView listReleased = ViewBindings.findChildViewById(rootView, id);
        if (listReleased == null) {
          break missingId;
        }

        id = R.id.list_title;
        TextView listTitle = ViewBindings.findChildViewById(rootView, id);
        if (listTitle == null) {
          break missingId;
        }

        // Throws ClassCastException if the view passed to bind is not a LinearLayout.
        return new ListItmBinding((LinearLayout) rootView, listPoster, listReleased, listTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
