/*
 * Shows one genre's titles as a three-column grid that grows a page at a time from a scraped
 * listing. The genre's name and listing address come from the launching intent. Each GetGenresList
 * task fetches the current page on a worker thread, parses its entries into AnimeItem objects and
 * appends them to the items list that the adapter also holds. page moves on only after a non-empty
 * batch, so scrolling to the bottom asks for the next page, while a swipe refresh rewinds to page
 * 1 with an emptied list. A delayed handler reveals the content after a configurable pause even if
 * the first page is still loading.
 */
package streaming.gogoanime.tv.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import streaming.gogoanime.tv.R;
import streaming.gogoanime.tv.adapters.ListAdapter;
import streaming.gogoanime.tv.extra.FontChanger;
import streaming.gogoanime.tv.models.AnimeItem;

public class Genres_fg extends AppCompatActivity {
    private ProgressBar genresList_loading;
    private LinearLayout genresList_root;
    private ListAdapter listAdapter;
    private Activity activity;
    private GetGenresList getGenresList;

    /**
     * The adapter is built on this same list, so tasks add to it and then notify the adapter;
     * replacing the list object would leave the adapter showing the old one.
     */
    private final List<AnimeItem> items = new ArrayList<>();
    /**
     * Listing address from the intent's "link" extra; each request appends "?page=" and the page
     * number to it.
     */
    private String link;
    /**
     * Next page to fetch, counting from 1; it grows only when a fetch returns at least one entry,
     * so an empty or failed page is asked for again on the next scroll rather than skipped.
     */
    private int page = 1;

    private SwipeRefreshLayout genresList_refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontChanger.overrideFont(this);
        setContentView(R.layout.ac_list);
        Toolbar toolbar = findViewById(R.id.activityList_toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull makes a missing action bar fail here at once rather than at a later call;
        // setSupportActionBar just above is what provides it.
        ActionBar ab = Objects.requireNonNull(getSupportActionBar());
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        ab.setTitle(getIntent().getStringExtra("name"));
        ab.setHomeAsUpIndicator(R.drawable.close_ic);

        // Kept as the context for the grid layout, the preferences and the adapter.
        activity = this;

        link = getIntent().getStringExtra("link");
        genresList_root = findViewById(R.id.list_root);
        genresList_refresh = findViewById(R.id.activityList_refresh);
        genresList_loading = findViewById(R.id.activityList_loading);
        RecyclerView list_recyclerView = findViewById(R.id.activityList_recyclerView);
        list_recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        list_recyclerView.setHasFixedSize(true);
        list_recyclerView.setItemViewCacheSize(20);
        list_recyclerView.setDrawingCacheEnabled(true);
        list_recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Here the "configs" preferences only supply the reveal delay.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("configs", MODE_PRIVATE);
        // The "genres" tag is handed to ListAdapter, which decides what it changes.
        listAdapter = new ListAdapter(activity, items, "genres");
        list_recyclerView.setAdapter(listAdapter);

        // The task reference is kept so the scroll listener can check whether it has finished and
        // onDestroy can cancel it.
        getGenresList = new GetGenresList();
        getGenresList.execute();

        // Load the next page once the list is scrolled to the bottom
        list_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires once the fling stops at the bottom, not on every scroll pixel; a new task
                // starts only once the last one is done, so no page is read twice.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && getGenresList.getStatus() == AsyncTask.Status.FINISHED) {
                    getGenresList = new GetGenresList();
                    getGenresList.execute();
                }
            }
        });
        // Refresh rewinds paging: page goes back to 1, and items is emptied and the adapter told
        // before the new task runs, so the grid is blank until page 1 returns.
        genresList_refresh.setOnRefreshListener(() -> {
            page = 1;
            items.clear();
            listAdapter.notifyDataSetChanged();
            getGenresList = new GetGenresList();
            getGenresList.execute();
        });
        // Reveals the list after the "timer" delay in milliseconds (1000 if unset), whether or not
        // data has arrived; onPostExecute does the same reveal when loading ends, so whichever
        // comes first wins.
        new Handler().postDelayed(() -> {
            genresList_root.setVisibility(View.VISIBLE);
            genresList_loading.setVisibility(View.GONE);
        }, sharedPreferences.getInt("timer", 1000));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up button, drawn with the close icon, ends this screen; every item then
        // still goes on to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the most recently started task can still be running: scrolling waits for it, and
        // its spinner holds off a refresh.
        if (getGenresList != null) {
            if (!getGenresList.isCancelled()) {
                getGenresList.cancel(true);
            }
        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and may touch views and items; only
     * doInBackground runs on the worker thread, and it only builds a new list.
     */
    private class GetGenresList extends AsyncTask<Void, Void, List<AnimeItem>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            genresList_refresh.setRefreshing(true);
        }

        @Override
        protected void onPostExecute(List<AnimeItem> list) {
            super.onPostExecute(list);
            // An empty list, from a failed request or a page with no entries, adds nothing and
            // leaves page as it is, but the spinner still stops and the grid is still shown.
            if (list.size() > 0) {
                items.addAll(list);
                listAdapter.notifyDataSetChanged();
                page++;
            }
            genresList_refresh.setRefreshing(false);
            genresList_loading.setVisibility(View.GONE);
            genresList_root.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<AnimeItem> doInBackground(Void... voids) {
            List<AnimeItem> list = new ArrayList<>();
            try {
                // Blocking Jsoup fetch and parse, e.g. link + "?page=2" on the second load; it has
                // to stay off the main thread, where Android refuses network access.
                Document document = Jsoup.connect(link + "?page=" + page).get();
                // Each matching li is one title; a page with none yields an empty result.
                Elements body = document.select("div.last_episodes ul.items li");
                if (body.size() > 0) {
                    for (int i = 0; i < body.size(); i++) {
                        Element animes = body.get(i);
                        // Jsoup gives empty strings for missing elements or attributes, so an odd
                        // entry becomes an AnimeItem with blank fields instead of failing.
                        String poster = animes.select(".img img").attr("src");
                        String title = animes.select("p.name a").text();
                        // e.g. "Released: 2015" becomes "2015".
                        String released = animes.select("p.released").text().replace("Released:", "").trim();
                        // This local link is the entry's own href and hides the listing-address
                        // field inside the loop.
                        String link = animes.select(".img a").attr("href");
                        list.add(new AnimeItem(title, link, poster, released));
                    }
                }
            } catch (IOException e) {
                // A network or HTTP error is only logged, and the list returned is empty, so
                // onPostExecute follows its empty path.
                e.printStackTrace();
            }
            return list;
        }
    }
}
