/*
 * Shows a paged three-column grid of anime for one category, scraped from HTML pages. The category
 * slug and title come from the launching intent, and the base address comes from the configs
 * preferences written by the splash screen. Each GetTypesList run fetches the page held in the
 * page field, appends the parsed items to the shared list and advances page only when something
 * came back. A new run starts in onCreate, on pull-to-refresh after the list is reset, and when a
 * scroll stops at the bottom after the previous run has finished.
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

public class Types_fg extends AppCompatActivity {

    private ProgressBar typesList_loading;
    private RecyclerView typesList_recyclerView;
    private SwipeRefreshLayout typesList_refresh;
    private LinearLayout typesList_root;
    /**
     * Backs the adapter and is changed only in onPostExecute and in the refresh listener, both of
     * which run on the main thread.
     */
    private final List<AnimeItem> items = new ArrayList<>();
    private ListAdapter listAdapter;
    private Activity activity;
    private GetTypesList getTypesList;
    private String slug;
    private String home_api;
    /**
     * The 1-based number of the next page to fetch. It advances only after a non-empty page, so an
     * empty or failed page is requested again next time.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontChanger.overrideFont(Types_fg.this);
        setContentView(R.layout.ac_list);
        Toolbar toolbar = findViewById(R.id.activityList_toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar());
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar());
        getSupportActionBar().setTitle(getIntent().getStringExtra("name"));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_ic);
        activity = Types_fg.this;
        slug = getIntent().getStringExtra("slug");
        typesList_root = findViewById(R.id.list_root);
        typesList_refresh = findViewById(R.id.activityList_refresh);
        typesList_loading = findViewById(R.id.activityList_loading);
        typesList_recyclerView = findViewById(R.id.activityList_recyclerView);
        typesList_recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        typesList_recyclerView.setHasFixedSize(true);
        typesList_recyclerView.setItemViewCacheSize(20);
        typesList_recyclerView.setDrawingCacheEnabled(true);
        typesList_recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        SharedPreferences configs = activity.getSharedPreferences("configs",MODE_PRIVATE);
        // The fallback is used when configs has no home_api, for example after a failed splash
        // request has cleared the file.
        home_api = configs.getString("home_api","https://www.instagram.com/");
        listAdapter = new ListAdapter(activity,items,"types");
        typesList_recyclerView.setAdapter(listAdapter);
        getTypesList = new GetTypesList();
        // getTypesList always refers to the newest task; the scroll check and onDestroy both read
        // it.
        getTypesList.execute();
        typesList_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean atBottom = !recyclerView.canScrollVertically(1);
                // Loads the next page only after scrolling stops at the bottom, and only once the
                // last task is done.
                if (atBottom && newState == RecyclerView.SCROLL_STATE_IDLE && getTypesList.getStatus() == AsyncTask.Status.FINISHED){
                    getTypesList = new GetTypesList();
                    getTypesList.execute();
                }
            }
        });
        typesList_refresh.setOnRefreshListener(() -> {
            // page and the list are reset before the new run so that page 1 replaces the grid
            // instead of extending it.
            page = 1;
            items.clear();
            listAdapter.notifyDataSetChanged();
            getTypesList = new GetTypesList();
            getTypesList.execute();
        });
        // Reveals the root after the "timer" delay, 1000 ms by default, whether or not the first
        // page has arrived.
        new Handler().postDelayed(() -> {
            typesList_root.setVisibility(View.VISIBLE);
            typesList_loading.setVisibility(View.GONE);
        },configs.getInt("timer",1000));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up button, drawn as a close icon, only closes this screen.
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the newest task is cancelled. Under AsyncTask rules a cancelled task skips
        // onPostExecute, so it does not touch the views afterwards.
        if (getTypesList != null){
            if (!getTypesList.isCancelled()){
                getTypesList.cancel(true);
            }
        }
    }

    private class GetTypesList extends AsyncTask<Void,Void,List<AnimeItem>>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The refresh indicator shows for every run, including the first one and those started
            // by scrolling.
            typesList_refresh.setRefreshing(true);
        }

        @Override
        protected void onPostExecute(List<AnimeItem> animeItems) {
            super.onPostExecute(animeItems);
            // An empty result leaves items and page unchanged but still clears the loading state
            // below.
            if (animeItems.size() > 0){
                items.addAll(animeItems);
                listAdapter.notifyDataSetChanged();
                page = page + 1;
            }
            typesList_refresh.setRefreshing(false);
            typesList_loading.setVisibility(View.GONE);
            typesList_recyclerView.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<AnimeItem> doInBackground(Void... params) {
            List<AnimeItem> animeItems = new ArrayList<>();
            try {
                // The address is home_api, slug and "?page=N" joined directly: with base B, slug
                // "cat" and page 2, the request goes to B + "cat?page=2".
                Document document = Jsoup.connect(home_api+slug+"?page="+page).get();
                Elements elements = document.select("div.last_episodes ul.items li");
                if (elements.size() > 0){
                    for (int i = 0; i < elements.size(); i++){
                        Element element = elements.get(i);
                        // Jsoup's attr and text return "" when nothing matches, so an entry
                        // missing a part still yields an item with empty fields.
                        String image = element.select(".img img").attr("src");
                        String name = element.select("p.name a").text();
                        // Strips the label, so "Released: X" becomes "X".
                        String released = element.select("p.released").text().replace("Released:","").trim();
                        String link = element.select(".img a").attr("href");
                        animeItems.add(new AnimeItem(name,link,image,released));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return animeItems;
        }
    }

}
