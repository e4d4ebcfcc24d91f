/*
 * Binds the genre_itm layout, whose single AppCompatButton is the whole layout, so the root and
 * genreName are one object. bind performs no lookups; it only checks for null and casts.
 */
package streaming.gogoanime.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import streaming.gogoanime.tv.R;

/**
 * Handles binding genre_itm xml
 * <code>
 * GenreItmBinding.inflate(layoutInflater);
 * </code>.
 */
public final class GenreItmBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  @NonNull
  public final AppCompatButton genreName;

  private GenreItmBinding(@NonNull final AppCompatButton rootView,
      @NonNull final AppCompatButton genreName) {
    this.rootView = rootView;
    this.genreName = genreName;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return this.rootView;
  }

  @NonNull
  public static GenreItmBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenreItmBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent only shapes the button's layout params; it is attached solely through addView.
    final View root = inflater.inflate(R.layout.genre_itm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenreItmBinding bind(@NonNull final View rootView) {
    // With no child lookup there is no missing id to report, so a null root gets its own
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when genre_itm's top view is not an AppCompatButton.
    final AppCompatButton genreName = (AppCompatButton) rootView;

    return new GenreItmBinding((AppCompatButton) rootView, genreName);
  }
}
