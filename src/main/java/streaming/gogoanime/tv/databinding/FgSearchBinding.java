/*
 * Binds the fg_search layout, a SwipeRefreshLayout root around an EditText and a RecyclerView.
 * bind finds those two views among the root's descendants and throws naming whichever is absent
 * first. It reuses the root itself as searchRefresh.
 */
package streaming.gogoanime.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import streaming.gogoanime.tv.R;

/**
 * Handles binding fg_search xml
 * <code>
 * FgSearchBinding.inflate(layoutInflater);
 * </code>.
 */
public final class FgSearchBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final RecyclerView searchRecyclerView;

  /**
   * Same object as rootView, because bind casts the root rather than searching for it.
   */
  @NonNull
  public final SwipeRefreshLayout searchRefresh;

  private FgSearchBinding(@NonNull final SwipeRefreshLayout rootView,
      @NonNull final EditText searchEditText,
      @NonNull final RecyclerView searchRecyclerView,
      @NonNull final SwipeRefreshLayout searchRefresh) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.searchRecyclerView = searchRecyclerView;
    this.searchRefresh = searchRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FgSearchBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgSearchBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates detached with the parent's layout params; attachment, if any, follows through
    // addView.
    final View root = inflater.inflate(R.layout.fg_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgSearchBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The edit text is checked first, so it is the one reported when both views are missing.
      id = R.id.search_editText;
      final EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_recyclerView;
      final RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the top view is another type, before the
      // constructor is reached.
      final SwipeRefreshLayout searchRefresh = (SwipeRefreshLayout) rootView;

      return new FgSearchBinding((SwipeRefreshLayout) rootView, searchEditText, searchRecyclerView, searchRefresh);
    }
    // Reached only from a break, so id holds the search id that returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
