/*
 * Runs a keyword search and shows the results as a three-column grid that grows page by page.
 * Pressing the keyboard's search action cancels any running task, stores the typed keyword,
 * rewinds page to 1 and starts GetSearch. A task for page 1 empties items and hides the grid
 * before fetching, and each non-empty batch is appended and moves page on. Scrolling to the bottom
 * fetches the next page for the same keyword, and a swipe refresh reruns it from page 1. There is
 * no delayed reveal here; the grid comes back when a task finishes.
 */
package streaming.gogoanime.tv.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import streaming.gogoanime.tv.R;
import streaming.gogoanime.tv.adapters.ListAdapter;
import streaming.gogoanime.tv.models.AnimeItem;

public class Search_fg extends Fragment {
    private EditText search_editText;
    /**
     * Kept as a field because GetSearch hides the grid before a first-page load and shows it again
     * afterwards.
     */
    private RecyclerView search_recyclerView;
    private ListAdapter listAdapter;
    private Activity activity;
    private GetSearch getSearch;

    /**
     * Stays null until the first search; scrolling and refreshing wait for it.
     */
    private String keyword;
    /**
     * Base address from "home_api"; the search path is appended to it with its own leading slash.
     */
    private String home_api;
    /**
     * Next page to fetch, counting from 1; GetSearch treats 1 as a new search and clears the old
     * results.
     */
    private int page = 1;
    /**
     * Shared with the adapter, which was built on this same list; tasks clear or add to it and
     * then notify the adapter.
     */
    private final List<AnimeItem> items = new ArrayList<>();
    private SwipeRefreshLayout search_refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_search, container, false);
        activity = getActivity();
        search_refresh = view.findViewById(R.id.search_refresh);
        search_editText = view.findViewById(R.id.search_editText);
        search_recyclerView = view.findViewById(R.id.search_recyclerView);
        search_recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        search_recyclerView.setHasFixedSize(true);
        search_recyclerView.setItemViewCacheSize(20);
        search_recyclerView.setDrawingCacheEnabled(true);
        search_recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        SharedPreferences sharedPreferences = activity.getSharedPreferences("configs", Context.MODE_PRIVATE);
        home_api = sharedPreferences.getString("home_api", "https://www.instagram.com/");
        // The "search" tag is handed to ListAdapter, which decides what it changes.
        listAdapter = new ListAdapter(activity, items, "search");
        search_recyclerView.setAdapter(listAdapter);

        search_editText.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's visibility; since it is showing while the
                // user presses search, this hides it.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                // Cancelling the older task means its onPostExecute does not run, so its results
                // cannot land after the new search has cleared items; a task that has already
                // finished is not affected.
                if (getSearch != null) getSearch.cancel(true);
                page = 1;
                // Kept for later scroll and refresh loads; empty text gives an empty keyword, not
                // null, so it still counts as a search.
                keyword = search_editText.getText().toString();
                getSearch = new GetSearch();
                getSearch.execute();
                return true;
            }
            // Other editor actions get no special handling here.
            return false;
        });

        // Load the next page once the list is scrolled to the bottom
        search_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starts the next page at an idle stop at the bottom, once a search has run and its
                // last task is done.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && getSearch != null && getSearch.getStatus() == AsyncTask.Status.FINISHED) {
                    getSearch = new GetSearch();
                    getSearch.execute();
                }
            }
        });
        search_refresh.setOnRefreshListener(() -> {
            // Unlike the other tabs, refresh does not clear items here; GetSearch does that
            // because page is 1. Before any search there is nothing to refresh.
            if (keyword == null) {
                search_refresh.setRefreshing(false);
                return;
            }
            // Setting page to 1 is what makes GetSearch clear the old results before the reload.
            page = 1;
            getSearch = new GetSearch();
            getSearch.execute();
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the latest search task can still be running: scrolling waits for it, its spinner
        // holds off a refresh, and a new search cancels it.
        if (getSearch != null) {
            if (!getSearch.isCancelled()) {
                getSearch.cancel(true);
            }
        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and handle the views and items;
     * doInBackground runs on the worker thread and only builds a new list.
     */
    private class GetSearch extends AsyncTask<Void, Void, List<AnimeItem>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            search_refresh.setRefreshing(true);
            // Only a first-page load clears; later pages append. Because this runs before the
            // fetch, the grid is empty and hidden while page 1 loads.
            if (page == 1) {
                items.clear();
                listAdapter.notifyDataSetChanged();
                search_recyclerView.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPostExecute(List<AnimeItem> list) {
            super.onPostExecute(list);
            // An empty result adds nothing and leaves page unchanged; for a new search this leaves
            // the grid empty.
            if (list.size() > 0) {
                items.addAll(list);
                listAdapter.notifyDataSetChanged();
                page++;
            }
            search_refresh.setRefreshing(false);
            // The grid is shown again after every load, even an empty one, undoing the hide from a
            // first-page load.
            search_recyclerView.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<AnimeItem> doInBackground(Void... voids) {
            List<AnimeItem> list = new ArrayList<>();
            try {
                // URLEncoder form-encodes the keyword, so "one piece" on page 2 is sent as
                // keyword=one+piece&page=2 after home_api + "/search.html".
                Document document = Jsoup.connect(home_api + "/search.html?keyword="
                        + URLEncoder.encode(String.valueOf(keyword), "UTF-8") + "&page=" + page)
                        .get();
                Elements body = document.select("div.last_episodes ul.items li");
                if (body.size() > 0) {
                    for (int i = 0; i < body.size(); i++) {
                        Element animes = body.get(i);
                        // Jsoup gives empty strings for missing elements or attributes, so an odd
                        // entry yields blank fields instead of failing.
                        String poster = animes.select(".img img").attr("src");
                        String title = animes.select("p.name a").text();
                        // e.g. "Released: 2015" becomes "2015".
                        String released = animes.select("p.released").text().replace("Released:", "").trim();
                        String link = animes.select(".img a").attr("href");
                        list.add(new AnimeItem(title, link, poster, released));
                    }
                }
            } catch (IOException e) {
                // Errors are only logged, and the list returned is empty.
                e.printStackTrace();
            }
            return list;
        }
    }
}
