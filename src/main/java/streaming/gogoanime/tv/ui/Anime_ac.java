/*
 * Shows the details of one anime whose page path arrives as the "slug" extra. After a configurable
 * delay, GetAnimeData fetches home_api + slug with Jsoup off the main thread and parses the title,
 * other names, release, summary, poster, genres, type, status and a numeric id. onPostExecute
 * fills the views and copies title, poster, released and anime_id into the activity fields. Those
 * fields then feed the favorite toggle in the options menu and the go_now button, which either
 * shows a loaded interstitial from the configured network ("fan" or "max") and navigates once it
 * closes, or goes straight to Episodes_ac.
 */
package streaming.gogoanime.tv.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import streaming.gogoanime.tv.R;
import streaming.gogoanime.tv.adapters.GenresAdapter;
import streaming.gogoanime.tv.extra.BookmarkedDB;
import streaming.gogoanime.tv.extra.FontChanger;
import streaming.gogoanime.tv.extra.ManagerAD;
import streaming.gogoanime.tv.models.AnimeData;
import streaming.gogoanime.tv.models.MyItem;
import streaming.gogoanime.tv.models.UnitItem;

public class Anime_ac extends AppCompatActivity {

    /**
     * slug and title start from the intent extras; title, poster and released are later
     * overwritten with parsed values, and all four are what FavoriseIt stores for a bookmark.
     */
    private String slug, title, released, network, home_api, poster;
    private ProgressBar anime_loading;
    private NestedScrollView anime_root;
    private ImageView anime_poster;
    private TextView anime_title, anime_secondTitle, anime_summary;
    private Button anime_status, anime_type, anime_released, go_now;
    private RecyclerView anime_genresRecyclerView;
    private GenresAdapter genresAdapter;
    private final List<MyItem> genres_items = new ArrayList<>();
    private Activity activity;
    private SharedPreferences configs;
    /**
     * favorised mirrors whether anime_id is in BookmarkedDB and decides which branch
     * onOptionsItemSelected takes.
     */
    private boolean ads_allowed, favorised = false;
    private InterstitialAd interstitialAd;
    private MaxInterstitialAd maxInterstitialAd;
    /**
     * Each unit is set only by its own Init method, so both stay null when ads are off and one
     * stays null for the other network; the go_now checks rely on that.
     */
    private UnitItem fan_anime_inter, max_anime_inter;
    private GetAnimeData getAnimeData;
    /**
     * Kept from onCreateOptionsMenu so onPostExecute and the toggle can change item 0, the
     * favorite entry.
     */
    private Menu menu;
    private final Handler handler = new Handler();
    private BookmarkedDB bookmarkedDB;
    /**
     * Parsed page id, zero until onPostExecute sets it; it keys the bookmark table and is passed
     * to Episodes_ac.
     */
    private int anime_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontChanger.overrideFont(this);
        setContentView(R.layout.ac_anime);

        activity = this;

        slug = getIntent().getStringExtra("slug");
        title = getIntent().getStringExtra("title");

        anime_loading = findViewById(R.id.anime_loading);
        anime_root = findViewById(R.id.anime_root);
        bookmarkedDB = new BookmarkedDB(this);
        anime_poster = findViewById(R.id.anime_poster);
        anime_title = findViewById(R.id.anime_title);
        anime_secondTitle = findViewById(R.id.anime_secondTitle);
        anime_status = findViewById(R.id.anime_status);
        anime_type = findViewById(R.id.anime_type);
        anime_released = findViewById(R.id.anime_released);
        anime_summary = findViewById(R.id.anime_summary);
        anime_genresRecyclerView = findViewById(R.id.anime_genresRecyclerView);
        anime_genresRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        anime_genresRecyclerView.setHasFixedSize(true);
        anime_genresRecyclerView.setItemViewCacheSize(20);
        anime_genresRecyclerView.setDrawingCacheEnabled(true);
        anime_genresRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        genresAdapter = new GenresAdapter(this, genres_items);
        anime_genresRecyclerView.setAdapter(genresAdapter);

        configs = activity.getSharedPreferences("configs", MODE_PRIVATE);
        // Ads stay off unless configs says otherwise; with ads on and a network other than "fan"
        // or "max", neither SDK is set up and go_now always navigates directly.
        ads_allowed = configs.getBoolean("ads_allowed", false);
        network = configs.getString("network", "max");
        if (ads_allowed && network.equals("fan")) {
            InitFanAds();
        } else if (ads_allowed && network.equals("max")) {
            InitMaxAds();
        }
        go_now = findViewById(R.id.go_now);

        Toolbar toolbar = findViewById(R.id.anime_toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The intent title shows until onPostExecute replaces it with the one parsed from the
        // page.
        Objects.requireNonNull(getSupportActionBar()).setTitle(title);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_ic);

        home_api = configs.getString("home_api", "https://www.instagram.com/");

        // The fetch starts after the configs "timer" value in milliseconds (default 0). The task
        // is kept in getAnimeData so onDestroy can cancel it.
        handler.postDelayed(() -> {
            getAnimeData = new GetAnimeData();
            getAnimeData.execute();
        }, configs.getInt("timer", 0));

    }

    /**
     * Builds and loads an interstitial only when the "fan_anime_inter" unit is active; otherwise
     * interstitialAd stays null and go_now skips the ad.
     */
    private void InitFanAds() {
        fan_anime_inter = ManagerAD.getFanUnit(activity, "fan_anime_inter");

        AudienceNetworkAds.initialize(activity);

        if (fan_anime_inter.isActive()) {
            interstitialAd = new InterstitialAd(activity, fan_anime_inter.getValue());
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Reloads with the same listener so a later tap can show another ad, then
                    // navigates as the click would have without an ad.
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(this).build());
                    GoToEpisodes();
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        }
    }

    private void InitMaxAds() {
        max_anime_inter = ManagerAD.getMaxUnit(activity, "max_anime_inter");

        AdSettings.setDataProcessingOptions(new String[]{});
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        // The interstitial is created inside the SDK init callback, so maxInterstitialAd is null
        // until that callback runs; go_now checks for null and isReady before showing.
        AppLovinSdk.initializeSdk(activity, configuration -> {
            if (max_anime_inter.isActive()) {
                maxInterstitialAd = new MaxInterstitialAd(max_anime_inter.getValue(), activity);
                maxInterstitialAd.setListener(new MaxInterstitialListener());
                maxInterstitialAd.loadAd();
            }
        });
    }

    /**
     * Opens Episodes_ac with the parsed anime_id and title; reached from go_now directly or after
     * an interstitial closes.
     */
    private void GoToEpisodes() {
        Intent intent = new Intent(getApplicationContext(), Episodes_ac.class);
        intent.putExtra("anime_id", anime_id);
        intent.putExtra("title", title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safedkStartActivity(this, intent);
    }

    /**
     * Opens Types_fg with the link as slug and the name upper-cased in Locale.ROOT, so "ongoing"
     * becomes "ONGOING".
     */
    private void TypesList(String type_name, String type_slug) {
        Intent intent = new Intent(this, Types_fg.class);
        intent.putExtra("slug", type_slug);
        intent.putExtra("name", type_name.toUpperCase(Locale.ROOT));
        safedkStartActivity(this, intent);
    }

    /**
     * Same target and extras as TypesList; used by the status button.
     */
    private void StatusesList(String status_name, String status_slug) {
        Intent intent = new Intent(this, Types_fg.class);
        intent.putExtra("slug", status_slug);
        intent.putExtra("name", status_name.toUpperCase(Locale.ROOT));
        safedkStartActivity(this, intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu_opt) {
        menu = menu_opt;
        getMenuInflater().inflate(R.menu.menu_anime, menu_opt);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The flag and icon flip only when the database call reports success, so a failed insert
        // or delete leaves both unchanged.
        if (item.getItemId() == R.id.favorite && favorised) {
            if (bookmarkedDB.RemoveFavorite(anime_id)) {
                menu.getItem(0).setIcon(R.drawable.not_favorised_ic);
                favorised = !favorised;
            }
        } else if (item.getItemId() == R.id.favorite && !favorised) {
            if (bookmarkedDB.FavoriseIt(anime_id, slug, title, poster, released)) {
                menu.getItem(0).setIcon(R.drawable.favorised_ic);
                favorised = !favorised;
            }
        } else {
            if (item.getItemId() == android.R.id.home) {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the delayed fetch if it has not started yet.
        handler.removeCallbacksAndMessages(null);

        if (getAnimeData != null && !getAnimeData.isCancelled()) {
            // Once cancelled, AsyncTask calls onCancelled instead of onPostExecute, so no view
            // updates run against the destroyed activity.
            getAnimeData.cancel(true);
        }
    }

    // Logs the call before starting the activity; skips a null intent.
    public static void safedkStartActivity(Anime_ac activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lstreaming/gogoanime/tv/ui/Anime_ac;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Fetches and parses the page in doInBackground; all view and field updates happen in
     * onPostExecute on the main thread.
     */
    private class GetAnimeData extends AsyncTask<Void, Void, AnimeData> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected AnimeData doInBackground(Void... voids) {

            // Stays null on an I/O failure or a page without an id, which onPostExecute treats as
            // "show the empty layout".
            AnimeData animeData = null;

            try {
                // Blocking request whose URL is plain concatenation, so no separator is added
                // between home_api and slug.
                Document document = Jsoup.connect(home_api + slug).get();

                String title = document.select(".anime_info_body h1").text().trim();

                // The p.type paragraphs are read by position: 0 type, 1 summary, 2 genres, 3
                // released, 4 status, 5 other names. A missing index yields empty text rather than
                // an exception. Labels are stripped after lower-casing, so "Released: 2019"
                // becomes "2019", and summary and other names end up all lower-case.
                String second_title = document.select(".anime_info_body p.type").eq(5).text().toLowerCase(Locale.ROOT).replace("other name:", "").trim();

                String released = document.select(".anime_info_body p.type").eq(3).text().toLowerCase(Locale.ROOT).replace("released:", "").trim();

                String summary = document.select(".anime_info_body p.type").eq(1).text().toLowerCase(Locale.ROOT).replace("plot summary:", "").trim();

                // attr on the selection returns the src of the first matching img, or an empty
                // string if there is none.
                String poster = document.select(".anime_info_body img").attr("src");

                // An empty or non-numeric value throws NumberFormatException, caught below like an
                // I/O failure.
                int anime_id = Integer.parseInt(document.select("input#movie_id").attr("value"));

                Elements genres = document.select(".anime_info_body p.type").eq(2).select("a");
                List<MyItem> genresItems = new ArrayList<>();
                // Each genre link becomes an item of its title attribute and href; a paragraph
                // without links gives an empty list, which keeps the genre row hidden.
                if (genres.size() > 0) {
                    for (int i = 0; i < genres.size(); i++) {
                        Element genre = genres.get(i);
                        String genre_name = genre.attr("title");
                        String genre_slug = genre.attr("href");
                        genresItems.add(new MyItem(genre_name, genre_slug));
                    }
                }

                // A paragraph with no link gives a null item, which onPostExecute leaves hidden.
                Element type = document.select(".anime_info_body p.type").eq(0).select("a").first();
                // "Anime" is removed before lower-casing and the result is not trimmed, so a title
                // "Ongoing Anime" gives the name "ongoing " with its trailing space.
                MyItem type_item = type == null ? null : new MyItem(type.attr("title").replace("Anime", "").toLowerCase(Locale.ROOT), type.attr("href"));

                Element status = document.select(".anime_info_body p.type").eq(4).select("a").first();
                MyItem status_item = status == null ? null : new MyItem(status.attr("title").replace("Anime", "").toLowerCase(Locale.ROOT), status.attr("href"));

                animeData = new AnimeData(title, second_title, released, summary, poster, genresItems, type_item, status_item, anime_id);

            } catch (IOException | NumberFormatException e) {
                e.printStackTrace();
            }

            return animeData;
        }

        @Override
        protected void onPostExecute(AnimeData animeData) {
            super.onPostExecute(animeData);
            // Only a parsed result writes back to the activity fields; otherwise anime_id, poster
            // and released keep their earlier values.
            if (animeData != null) {

                // Replaces the intent title in the toolbar and in the field later stored by
                // FavoriseIt and sent to Episodes_ac.
                title = animeData.getTitle();
                Objects.requireNonNull(getSupportActionBar()).setTitle(title);

                String second_title = animeData.getSecond_title();

                poster = animeData.getPoster();
                Glide.with(getApplicationContext())
                        .load(poster)
                        .override(400, 550)
                        .centerCrop()
                        .into(anime_poster);

                released = animeData.getReleased();
                String summary = animeData.getSummary();

                anime_id = animeData.getAnime_id();

                List<MyItem> genres = animeData.getGenres();

                // Each text view is shown only for non-empty text, so page sections that are
                // absent stay hidden.
                if (!title.equals("")) {
                    anime_title.setText(title);
                    anime_title.setVisibility(View.VISIBLE);
                }

                if (!second_title.equals("")) {
                    anime_secondTitle.setText(second_title);
                    anime_secondTitle.setVisibility(View.VISIBLE);
                }

                MyItem status_item = animeData.getStatus();
                if (status_item != null) {
                    anime_status.setText(status_item.getName());
                    anime_status.setVisibility(View.VISIBLE);
                    anime_status.setOnClickListener(v -> StatusesList(status_item.getName(), status_item.getLink()));
                }

                if (!released.equals("")) {
                    anime_released.setText(released);
                    anime_released.setVisibility(View.VISIBLE);
                }

                if (!summary.equals("")) {
                    anime_summary.setText(summary);
                    anime_summary.setVisibility(View.VISIBLE);
                }

                MyItem type_item = animeData.getType();
                if (type_item != null) {
                    anime_type.setText(type_item.getName());
                    anime_type.setVisibility(View.VISIBLE);
                    anime_type.setOnClickListener(v -> TypesList(type_item.getName(), type_item.getLink()));
                }

                if (genres != null && genres.size() > 0) {
                    // Clears and refills the list that GenresAdapter holds, so
                    // notifyDataSetChanged picks up the new items.
                    genres_items.clear();
                    genres_items.addAll(genres);
                    genresAdapter.notifyDataSetChanged();
                    anime_genresRecyclerView.setVisibility(View.VISIBLE);
                }

                go_now.setVisibility(View.VISIBLE);

                // Shows a ready interstitial of the configured network, and navigation then waits
                // for its close callback. If the unit is inactive, not created yet or not loaded,
                // it navigates at once.
                go_now.setOnClickListener(v -> {
                    if (ads_allowed && network.equals("max") && max_anime_inter != null && max_anime_inter.isActive() && maxInterstitialAd != null && maxInterstitialAd.isReady()) {
                        maxInterstitialAd.showAd(max_anime_inter.getValue());
                    } else if (ads_allowed && network.equals("fan") && fan_anime_inter != null && fan_anime_inter.isActive() && interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        GoToEpisodes();
                    }
                });

                // Makes the favorite item visible with the icon for its current database state and
                // sets favorised to match.
                if (bookmarkedDB.isFavorised(anime_id)) {
                    menu.getItem(0).setVisible(true);
                    menu.getItem(0).setIcon(R.drawable.favorised_ic);
                    favorised = true;
                } else if (!bookmarkedDB.isFavorised(anime_id)) {
                    menu.getItem(0).setVisible(true);
                    menu.getItem(0).setIcon(R.drawable.not_favorised_ic);
                    favorised = false;
                }

            }
            // Runs for both a parsed and a null result, so the spinner always stops once
            // onPostExecute runs.
            anime_loading.setVisibility(View.GONE);
            anime_root.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors the FAN listener: after the ad closes it loads the next ad and navigates.
     */
    private class MaxInterstitialListener implements MaxAdListener {

        @Override
        public void onAdLoaded(MaxAd ad) {

        }

        @Override
        public void onAdDisplayed(MaxAd ad) {

        }

        @Override
        public void onAdHidden(MaxAd ad) {
            maxInterstitialAd.loadAd();
            GoToEpisodes();
        }

        @Override
        public void onAdClicked(MaxAd ad) {

        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {

        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            // A failed display is handled as a close, so the tap still leads to Episodes_ac.
            onAdHidden(ad);
        }
    }

}
