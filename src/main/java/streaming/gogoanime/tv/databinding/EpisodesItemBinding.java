/*
 * Binds the episodes_item layout: a RelativeLayout root with two TextViews and an ImageView
 * reached through final fields. The inflate overload that takes a parent lets a caller inflate
 * with the parent's layout params without attaching. bind then checks the three children in order
 * and throws for the first one that is missing.
 */
package streaming.gogoanime.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import streaming.gogoanime.tv.R;

/**
 * Handles binding episodes_item xml
 * <code>
 * EpisodesItemBinding.inflate(layoutInflater);
 * </code>.
 */
public final class EpisodesItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView episodesNumber;

  @NonNull
  public final TextView episodesType;

  @NonNull
  public final ImageView historyIcon;

  private EpisodesItemBinding(@NonNull final RelativeLayout rootView,
      @NonNull final TextView episodesNumber, @NonNull final TextView episodesType,
      @NonNull final ImageView historyIcon) {
    this.rootView = rootView;
    this.episodesNumber = episodesNumber;
    this.episodesType = episodesType;
    this.historyIcon = historyIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static EpisodesItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodesItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating against the parent with attach false gives the row layout params suited to that
    // parent while leaving it detached.
    final View root = inflater.inflate(R.layout.episodes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodesItemBinding bind(@NonNull final View rootView) {
    // Carries the current lookup's id out of the labeled block for the error message.
    int id;
    missingId: {
      id = R.id.episodes_number;
      final TextView episodesNumber = ViewBindings.findChildViewById(rootView, id);
      if (episodesNumber == null) {
        break missingId;
      }

      id = R.id.episodes_type;
      final TextView episodesType = ViewBindings.findChildViewById(rootView, id);
      if (episodesType == null) {
        break missingId;
      }

      // Checked last, so it is reported only when both text views were found.
      id = R.id.history_icon;
      final ImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      return new EpisodesItemBinding((RelativeLayout) rootView, episodesNumber, episodesType, historyIcon);
    }
    // getResourceName turns the int id into a readable name, for example one ending in
    // id/history_icon.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
