package streaming.gogoanime.tv.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import streaming.gogoanime.tv.R;
import streaming.gogoanime.tv.adapters.EpisodesAdapter;
import streaming.gogoanime.tv.extra.FontChanger;
import streaming.gogoanime.tv.models.EpisodeItem;

public class Episodes_ac extends AppCompatActivity {

    private Activity activity;
    private Menu menu;
    private int anime_id;
    private String eps_link;

    private final List<EpisodeItem> episodes_items = new ArrayList<>();
    private EpisodesAdapter episodesAdapter;

    private GetEpisodesData getEpisodesData;

    private ProgressBar episodes_loading;
    private LinearLayout episodes_root;

    private boolean sort = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontChanger.overrideFont(this);
        setContentView(R.layout.ac_episodes);
        Toolbar toolbar = findViewById(R.id.episodes_toolbar);
        setSupportActionBar(toolbar);
        ActionBar bar = Objects.requireNonNull(getSupportActionBar());
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        bar.setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_ic);
        activity = this;
        anime_id = getIntent().getIntExtra("anime_id", 0);
        episodes_loading = findViewById(R.id.episodes_loading);
        episodes_root = findViewById(R.id.episodes_root);
        RecyclerView recyclerView = findViewById(R.id.episodes_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Episodes_ac.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        SharedPreferences pref = activity.getSharedPreferences("configs", MODE_PRIVATE);
        eps_link = pref.getString("eps_link", "https://www.instagram.com/");
        episodesAdapter = new EpisodesAdapter(activity, episodes_items);
        recyclerView.setAdapter(episodesAdapter);
        getEpisodesData = new GetEpisodesData();
        getEpisodesData.execute();
        new Handler().postDelayed(this::showEpisodesRoot, pref.getInt("timer", 1000));
    }

    private class GetEpisodesData extends AsyncTask<Void, Void, List<EpisodeItem>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(List<EpisodeItem> items) {
            super.onPostExecute(items);
            if (items.size() > 0) {
                episodes_items.addAll(items);
                episodesAdapter.notifyDataSetChanged();
            }
            episodes_loading.setVisibility(View.GONE);
            episodes_root.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<EpisodeItem> doInBackground(Void... voids) {
            List<EpisodeItem> episodeItems = new ArrayList<>();
            try {
                Document site = Jsoup.connect(eps_link + anime_id + "&default_ep=0&alias=date-a-live-iv").get();
                Elements episodes = site.select("ul#episode_related li");
                if (episodes.size() > 0) {
                    for (int p = 0; p < episodes.size(); p++) {
                        Element episode = episodes.get(p);
                        String number = episode.select("a div.name").text();
                        number = number.replace("EP", "").trim();
                        String date = episode.select("a div.cate").text();
                        String link = episode.select("a").attr("href").trim();
                        link = link.replace("/", "");
                        episodeItems.add(new EpisodeItem(number, date, link));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return episodeItems;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu_opt) {
        menu = menu_opt;
        getMenuInflater().inflate(R.menu.menu_eps, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        if (item.getItemId()==R.id.sort) {
            sortEpisodes();
        }
        return super.onOptionsItemSelected(item);
    }

    private void sortEpisodes() {
        if (sort) {
            menu.getItem(0).setIcon(R.drawable.sort_down_ic);
        } else {
            menu.getItem(0).setIcon(R.drawable.sort_top_ic);
        }
        sort = !sort;
        Collections.sort(episodes_items, (obj1, obj2) -> {
            if (sort) {
                return Float.compare(number(obj1), number(obj2));
            } else {
                return Float.compare(number(obj2), number(obj1));
            }
        });
        episodesAdapter.notifyDataSetChanged();
    }

    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    /**
     * The episode's number, or for a label that is no plain number, such as "1-2" or "Special",
     * its first number, and 0 when it has none.
     */
    private static float number(EpisodeItem item) {
        Matcher matcher = NUMBER.matcher(item.getNumber());
        return matcher.find() ? Float.parseFloat(matcher.group()) : 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getEpisodesData!=null) {
            if (!getEpisodesData.isCancelled()) {
                getEpisodesData.cancel(true);
            }
        }
    }

    private void showEpisodesRoot() {
        episodes_root.setVisibility(View.VISIBLE);
        episodes_loading.setVisibility(View.GONE);
    }
}
