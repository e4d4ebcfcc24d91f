/*
 * Binds the server_itm layout, a RelativeLayout with a title text and an AppCompatButton, to two
 * public fields. inflate inflates the layout without attaching it, adds it to the parent only on
 * request, and passes the root to bind. bind finds the title and then the button and builds the
 * binding, or throws a NullPointerException naming whichever id was not found first.
 */
package streaming.gogoanime.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import streaming.gogoanime.tv.R;

public final class ServerItmBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView serverItmTitle;

    @NonNull
    public final AppCompatButton serverItmWatch;

    private ServerItmBinding(@NonNull RelativeLayout rootView, @NonNull TextView serverItmTitle,
        @NonNull AppCompatButton serverItmWatch) {
      this.rootView = rootView;
      this.serverItmTitle = serverItmTitle;
      this.serverItmWatch = serverItmWatch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ServerItmBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ServerItmBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Attaching happens separately below, so the parent only lends its layout params.
      // attachToParent true needs a non-null parent.
      View root = inflater.inflate(R.layout.server_itm, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ServerItmBinding bind(@NonNull View rootView) {
      // Each lookup records its id so a missing view can be reported by name.
      int id;
      // If server_itm_title is absent, the button is never looked up and the message names
      // server_itm_title.
      missingId: {
        id = R.id.server_itm_title;
        TextView serverItmTitle = ViewBindings.findChildViewById(rootView, id);
        if (serverItmTitle == null) {
          break missingId;
        }

        id = R.id.server_itm_watch;
        AppCompatButton serverItmWatch = ViewBindings.findChildViewById(rootView, id);
        if (serverItmWatch == null) {
          break missingId;
        }

        // A root that is not a RelativeLayout makes this cast throw ClassCastException, even after
        // both lookups have succeeded.
        return new ServerItmBinding((RelativeLayout) rootView, serverItmTitle, serverItmWatch);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
