/*
 * Lists the anime saved in BookmarkedDB as a three-column grid. Each time the fragment resumes,
 * onResume reloads every row of the "favorite" table into the list shared with ListAdapter, so
 * bookmarks added or removed in Anime_ac show on return. It then switches between the empty image
 * and the grid. A delayed handler set up in onCreateView also hides the spinner and sets the
 * grid's visibility from the list's state at that moment.
 */
package streaming.gogoanime.tv.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import streaming.gogoanime.tv.R;
import streaming.gogoanime.tv.adapters.ListAdapter;
import streaming.gogoanime.tv.extra.BookmarkedDB;
import streaming.gogoanime.tv.models.AnimeItem;

public class Bookmarks_fg extends Fragment {

    private LinearLayout favorite_root;
    private ProgressBar favorite_loading;
    private ImageView empty;
    private final List<AnimeItem> items = new ArrayList<>();
    private ListAdapter listAdapter;
    private Activity activity;
    private BookmarkedDB bookmarkedDB;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_bookmarked, container, false);

        activity = getActivity();

        bookmarkedDB = new BookmarkedDB(getActivity());

        favorite_loading = view.findViewById(R.id.favorite_loading);

        favorite_root = view.findViewById(R.id.favorite_root);

        empty = view.findViewById(R.id.empty);

        RecyclerView recyclerView = view.findViewById(R.id.favorite_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_HIGH);
        SharedPreferences configs = activity.getSharedPreferences("configs", Context.MODE_PRIVATE);
        // The adapter is given this items list and the literal "bookmarks"; refilling the list in
        // place is what updates the grid.
        listAdapter = new ListAdapter(activity, items, "bookmarks");
        recyclerView.setAdapter(listAdapter);

        // Reveals the list after the configured delay (default one second), unless onResume found
        // it empty.
        new Handler().postDelayed(() -> {
            favorite_root.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
            favorite_loading.setVisibility(View.GONE);
        }, configs.getInt("timer", 1000));

        return view;
    }

    @Override
    public void onResume() {
        // Runs on every return to the fragment, after onCreateView has created listAdapter and the
        // views.
        items.clear();
        items.addAll(getAnimes());
        listAdapter.notifyDataSetChanged();

        if (items.size() > 0) {
            empty.setVisibility(View.GONE);
            favorite_root.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.VISIBLE);
            favorite_root.setVisibility(View.GONE);
        }

        // The spinner is hidden here as well as in the delayed handler, so the list appears
        // without waiting for the timer.
        favorite_loading.setVisibility(View.GONE);

        super.onResume();
    }

    /**
     * Reads all columns of every row of the "favorite" table; getColumnIndexOrThrow throws if a
     * named column is missing. An empty table gives an empty list, and the cursor is closed after
     * the loop.
     */
    private List<AnimeItem> getAnimes() {
        List<AnimeItem> animeItems = new ArrayList<>();
        SQLiteDatabase favorites_list = bookmarkedDB.getReadableDatabase();
        Cursor anime_list = favorites_list.query("favorite", null, null, null, null, null, null);
        while (anime_list.moveToNext()) {
            String anime_title = anime_list.getString(anime_list.getColumnIndexOrThrow("title"));
            String anime_slug = anime_list.getString(anime_list.getColumnIndexOrThrow("slug"));
            String anime_poster = anime_list.getString(anime_list.getColumnIndexOrThrow("poster"));
            String anime_released = anime_list.getString(anime_list.getColumnIndexOrThrow("released"));
            animeItems.add(new AnimeItem(anime_title, anime_slug, anime_poster, anime_released));
        }
        anime_list.close();
        return animeItems;
    }
}
