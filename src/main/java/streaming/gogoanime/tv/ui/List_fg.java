/*
 * Shows the popular-titles listing as a three-column grid that grows by a page whenever the user
 * scrolls to the end. The base address is read from the "configs" preferences. GetAnimeList
 * fetches "popular.html" for the current page on a worker thread, parses each entry into an
 * AnimeItem and appends the batch to the items list that the adapter also holds. page moves on
 * only after a non-empty batch, a swipe refresh rewinds to page 1 with an emptied list, and a
 * delayed handler reveals the content after a configurable pause.
 */
package streaming.gogoanime.tv.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import streaming.gogoanime.tv.R;
import streaming.gogoanime.tv.adapters.ListAdapter;
import streaming.gogoanime.tv.models.AnimeItem;

public class List_fg extends Fragment {
    private ProgressBar list_loading;
    private GetAnimeList getAnimeList;
    private Activity activity;
    private LinearLayout list_root;
    private ListAdapter listAdapter;

    /**
     * Shared with the adapter, which was built on this same list; tasks add to it and then notify
     * the adapter.
     */
    private final List<AnimeItem> items = new ArrayList<>();
    /**
     * Base address from "home_api", read on each view creation; page names are appended to it
     * directly, with no separator added.
     */
    private String home_api;
    /**
     * Next page to fetch, counting from 1; it grows only when a fetch returns entries, so a failed
     * or empty page is asked for again on the next scroll.
     */
    private int page = 1;
    private SwipeRefreshLayout list_refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_list, container, false);
        // The host activity serves as context for the grid, the preferences and the adapter.
        activity = getActivity();

        list_refresh = view.findViewById(R.id.list_refresh);
        list_loading = view.findViewById(R.id.list_loading);
        list_root = view.findViewById(R.id.list_root);
        RecyclerView list_recyclerView = view.findViewById(R.id.list_recyclerView);
        list_recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        list_recyclerView.setHasFixedSize(true);
        list_recyclerView.setItemViewCacheSize(20);
        list_recyclerView.setDrawingCacheEnabled(true);
        list_recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        SharedPreferences sharedPreferences = activity.getSharedPreferences("configs", Context.MODE_PRIVATE);
        home_api = sharedPreferences.getString("home_api", "https://www.instagram.com/");
        // The "list" tag is handed to ListAdapter, which decides what it changes.
        listAdapter = new ListAdapter(activity, items, "list");
        list_recyclerView.setAdapter(listAdapter);
        // The task reference is kept so the scroll listener can check whether it has finished and
        // onDestroy can cancel it.
        getAnimeList = new GetAnimeList();
        getAnimeList.execute();

        // Load the next page once the list is scrolled to the bottom
        list_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when scrolling stops with nothing below, once the last task is done.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && getAnimeList.getStatus() == AsyncTask.Status.FINISHED) {
                    getAnimeList = new GetAnimeList();
                    getAnimeList.execute();
                }
            }
        });

        // Refresh rewinds paging and empties the grid at once, before the first page is fetched
        // again.
        list_refresh.setOnRefreshListener(() -> {
            page = 1;
            items.clear();
            listAdapter.notifyDataSetChanged();
            getAnimeList = new GetAnimeList();
            getAnimeList.execute();
        });

        // Reveals the list after the "timer" delay in milliseconds (1000 if unset), whether or not
        // data has arrived; onPostExecute reveals it too, so whichever comes first wins.
        new Handler().postDelayed(() -> {
            list_root.setVisibility(View.VISIBLE);
            list_loading.setVisibility(View.GONE);
        }, sharedPreferences.getInt("timer", 1000));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the most recently started task can still be running: scrolling waits for it, and
        // its spinner holds off a refresh.
        if (getAnimeList != null) {
            if (!getAnimeList.isCancelled()) {
                getAnimeList.cancel(true);
            }
        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and handle the views and items;
     * doInBackground runs on the worker thread and only builds a new list.
     */
    private class GetAnimeList extends AsyncTask<Void, Void, List<AnimeItem>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            list_refresh.setRefreshing(true);
        }

        @Override
        protected void onPostExecute(List<AnimeItem> list) {
            super.onPostExecute(list);
            // An empty result, from an error or a page with no entries, adds nothing and leaves
            // page unchanged, but the spinner still stops and the grid is still shown.
            if (list.size() > 0) {
                items.addAll(list);
                listAdapter.notifyDataSetChanged();
                page++;
            }
            list_refresh.setRefreshing(false);
            list_loading.setVisibility(View.GONE);
            list_root.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<AnimeItem> doInBackground(Void... voids) {
            List<AnimeItem> list = new ArrayList<>();
            try {
                // For page 3 this asks for home_api + "popular.html?page=3"; Jsoup's blocking
                // fetch is why this has to stay off the main thread.
                Document document = Jsoup.connect(home_api + "popular.html?page=" + page).get();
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
