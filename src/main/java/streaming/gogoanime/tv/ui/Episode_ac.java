/*
 * Shows one episode page: after a delay read from preferences, an AsyncTask fetches the page at
 * home_api followed by the slug, parses its title, neighbour links, anime link and a filtered
 * server list with Jsoup, and then fills the views and wires the buttons. The info, next, previous
 * and watch clicks first store their target in action and the slug fields, then either show an
 * interstitial of the configured network or navigate at once. When an interstitial closes, or a
 * max one fails to show, its listener reloads it and dispatches on action to the same navigation
 * methods, so action must be set before any ad is shown.
 */
package streaming.gogoanime.tv.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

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
import streaming.gogoanime.tv.adapters.ServersAdapter;
import streaming.gogoanime.tv.extra.FontChanger;
import streaming.gogoanime.tv.extra.HistoryDB;
import streaming.gogoanime.tv.extra.ManagerAD;
import streaming.gogoanime.tv.models.EpisodeData;
import streaming.gogoanime.tv.models.EpisodeN;
import streaming.gogoanime.tv.models.ServerItem;
import streaming.gogoanime.tv.models.UnitItem;

public class Episode_ac extends AppCompatActivity {
    private SharedPreferences configs;
    private String home_api;
    /**
     * The adapter is built over this same list instance, so it is refilled in place with clear and
     * addAll rather than replaced; a new list would not reach the adapter.
     */
    private final List<ServerItem> servers = new ArrayList<>();
    private ServersAdapter serversAdapter;
    private Activity activity;
    private RecyclerView episode_recyclerView;
    private ProgressBar episode_loading;
    private ScrollView episode_root;
    private Button anime_infos, watch_ep, next_btn, prev_btn;
    private TextView episode_title;
    /**
     * global_ep_slug, global_anime_slug and action are written by a click before an ad may show
     * and read later by the ad listeners, which is how the destination survives the interstitial;
     * title is filled from the parsed page for the player screen.
     */
    private String global_ep_slug, global_anime_slug, slug, title, action;
    /**
     * When true, the page offers the watch button and never fills the server list; when false,
     * only the server list can appear.
     */
    private boolean exo;
    private GetEpisodeData getEpisodeData;
    /**
     * Created with the main looper of onCreate, so the delayed fetch start runs on the UI thread,
     * and onDestroy can drop it before it fires.
     */
    private final Handler handler = new Handler();
    //ADS RELATED STUFF
    private boolean ads_allowed;
    private String network;
    private InterstitialAd interstitialAd;
    private MaxInterstitialAd maxInterstitialAd;
    private UnitItem fan_episode_inter, max_episode_inter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontChanger.overrideFont(this);
        setContentView(R.layout.ac_episode);
        //SETTING UP ACTIVITY
        activity = Episode_ac.this;
        //GETTING EPISODE SLUG
        slug = getIntent().getStringExtra("slug");
        //REGISTER AS EXPLORED
        HistoryDB historyDB = new HistoryDB(this);
        // The episode is recorded as explored only once, so repeat visits add no duplicate
        // entries. Slugs from the latest list and the next/previous links start with "/", those
        // of the episode list (which reads this history) do not: it is recorded without.
        String explored = slug.replace("/", "");
        if (!historyDB.isExplored(explored)) {
            historyDB.ExploreIt(explored); //ADD EXPLORED
        }
        //OTHER WIDGETS
        episode_root = findViewById(R.id.episode_root);
        episode_title = findViewById(R.id.episode_title);
        episode_loading = findViewById(R.id.episode_loading);
        next_btn = findViewById(R.id.next);
        prev_btn = findViewById(R.id.prev);
        watch_ep = findViewById(R.id.watch_ep);
        watch_ep.setOnClickListener(view -> {
            //SHOW ADS AFTER CLICK
            action = "watch";
            // Unlike the info, next and previous buttons, watch neither increases nor checks the
            // counter: an interstitial is shown on every click whenever one is ready, and
            // otherwise the player opens directly.
            if (ads_allowed && network.equals("max")
                    && max_episode_inter != null && max_episode_inter.isActive() && maxInterstitialAd != null && maxInterstitialAd.isReady()) {
                // Only the max branch needs the ready check here because the ad object exists only
                // after the SDK callback; the value of the unit is passed along to showAd.
                maxInterstitialAd.showAd(max_episode_inter.getValue());
            } else if (ads_allowed && network.equals("fan") && fan_episode_inter != null && fan_episode_inter.isActive()
                    && interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                GetExoPlayerView();
            }
        });
        Toolbar toolbar = findViewById(R.id.episode_toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_ic);
        // The toolbar title is left blank because the episode name goes into episode_title once
        // the page is parsed.
        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        //INITIALISING OTHERS
        anime_infos = findViewById(R.id.anime_infos);
        //Initialize Episode RecyclerView
        episode_recyclerView = findViewById(R.id.episode_recyclerView);
        episode_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        episode_recyclerView.setHasFixedSize(true);
        episode_recyclerView.setItemViewCacheSize(20);
        episode_recyclerView.setDrawingCacheEnabled(true);
        episode_recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        //INITIALISING PREFERENCES
        configs = activity.getSharedPreferences("configs", Context.MODE_PRIVATE);
        // Defaults: no player mode, no ads and the max network, so with empty preferences no ad
        // object is ever created and every click falls through to direct navigation.
        exo = configs.getBoolean("exo", false);
        ads_allowed = configs.getBoolean("ads_allowed", false);
        network = configs.getString("network", "max");
        // A network value other than fan or max also creates no ad objects, with the same effect
        // as ads being off.
        if (ads_allowed) {
            if (network.equals("fan")) {
                InitFanAds();
            } else if (network.equals("max")) {
                InitMaxAds();
            }
        }
        // The page URL is home_api followed directly by the slug, with no separator added, so the
        // slug carries the path.
        home_api = configs.getString("home_api", "https://www.instagram.com/");
        serversAdapter = new ServersAdapter(activity, servers, slug);
        episode_recyclerView.setAdapter(serversAdapter);
        //START LOADING
        handler.postDelayed(() -> {
            getEpisodeData = new GetEpisodeData();
            getEpisodeData.execute();
        }, configs.getInt("timer", 0));
    }

    /**
     * When the unit is inactive, interstitialAd stays null, which the click handlers check before
     * showing.
     */
    private void InitFanAds() {
        fan_episode_inter = ManagerAD.getFanUnit(activity, "fan_episode_inter");
        AudienceNetworkAds.initialize(activity);
        if (fan_episode_inter.isActive()) {
            interstitialAd = new InterstitialAd(activity, fan_episode_inter.getValue());
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Reloading before navigating keeps an ad ready for the next click; the switch
                    // then opens the screen chosen by the click that showed this ad, and any other
                    // action value navigates nowhere.
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(this).build());
                    switch (action) {
                        case "episode":
                            GetEpisodeView();
                            break;
                        case "info":
                            GetAnimeView();
                            break;
                        case "watch":
                            GetExoPlayerView();
                            break;
                    }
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
        max_episode_inter = ManagerAD.getMaxUnit(activity, "max_episode_inter");
        AdSettings.setDataProcessingOptions(new String[]{});
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        // The interstitial is created and loaded only inside the SDK initialization callback, so
        // it does not exist until initialization completes: the click handlers check for that.
        AppLovinSdk.initializeSdk(activity, configuration -> {
            if (max_episode_inter.isActive()) {
                maxInterstitialAd = new MaxInterstitialAd(max_episode_inter.getValue(), activity);
                maxInterstitialAd.setListener(new MaxInterstitialListener());
                maxInterstitialAd.loadAd();
            }
        });
    }

    /**
     * Does not finish this activity, so leaving the player returns to this episode page.
     */
    private void GetExoPlayerView() {
        Intent intent = new Intent(activity, ExoPlayer_ac.class);
        intent.putExtra("title", title);
        intent.putExtra("slug", slug);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Starts a fresh instance of this screen for the next or previous slug and finishes the
     * current one, so stepping through episodes does not pile up pages on the back stack.
     */
    private void GetEpisodeView() {
        Intent intent = new Intent(Episode_ac.this, Episode_ac.class);
        intent.putExtra("slug", global_ep_slug);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Finishes this page after opening the anime screen, so back does not return here.
     */
    private void GetAnimeView() {
        Intent intent = new Intent(Episode_ac.this, Anime_ac.class);
        intent.putExtra("slug", global_anime_slug);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the home button, shown as a close icon, is handled: it finishes the page; other
        // items go to the default handling.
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
        // A fetch still waiting for its delay never starts, and the running one is cancelled with
        // interruption, so neither keeps working after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (getEpisodeData != null && !getEpisodeData.isCancelled()) {
            getEpisodeData.cancel(true);
        }
    }

    /**
     * An inner class, so it reads home_api and slug and writes the activity's views and fields
     * directly.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetEpisodeData extends AsyncTask<Void, Void, EpisodeData> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(EpisodeData episodeData) {
            super.onPostExecute(episodeData);
            // A null result means the fetch failed; then no button is wired and the page shows
            // with only its static parts.
            if (episodeData != null) {
                title = episodeData.getTitle();
                // Elements.text() yields an empty string when no heading matched, so a missing
                // title keeps the view hidden while the field still gets the empty value.
                if (!episodeData.getTitle().equals("")) {
                    episode_title.setText(episodeData.getTitle());
                    episode_title.setVisibility(View.VISIBLE);
                }
                EpisodeN anime = episodeData.getAnime();
                EpisodeN next = episodeData.getNext();
                EpisodeN prev = episodeData.getPrevious();
                // Each neighbour or anime button stays hidden unless its link was found, so a
                // first or last episode shows only the buttons that apply.
                if (anime != null) {
                    anime_infos.setOnClickListener(view -> {
                        action = "info";
                        global_anime_slug = anime.getSlug();
                        // The stored counter and attempt are read right after this call, so they
                        // already reflect this click; an ad shows only when attempt is at least
                        // counter, and the counter is reset after showing so the following clicks
                        // go straight through again.
                        ManagerAD.IncreaseCounter(activity);
                        int counter = configs.getInt("counter", 0);
                        int attempt = configs.getInt("attempt", 0);
                        if (ads_allowed && network.equals("max")
                                && max_episode_inter != null && max_episode_inter.isActive() && maxInterstitialAd != null && maxInterstitialAd.isReady() && attempt >= counter) {
                            maxInterstitialAd.showAd(max_episode_inter.getValue());
                            ManagerAD.ResetCounter(activity);
                        } else if (ads_allowed && network.equals("fan")
                                && fan_episode_inter != null && fan_episode_inter.isActive() && interstitialAd != null
                                && interstitialAd.isAdLoaded() && attempt >= counter) {
                            interstitialAd.show();
                            ManagerAD.ResetCounter(activity);
                        } else {
                            GetAnimeView();
                        }
                    });
                    anime_infos.setVisibility(View.VISIBLE);
                }
                if (next != null) {
                    // Same gating as the info button, but the target is the next episode slug,
                    // opened through GetEpisodeView once any ad closes.
                    next_btn.setOnClickListener(view -> {
                        action = "episode";
                        global_ep_slug = next.getSlug();
                        ManagerAD.IncreaseCounter(activity);
                        int counter = configs.getInt("counter", 0);
                        int attempt = configs.getInt("attempt", 0);
                        if (ads_allowed && network.equals("max")
                                && max_episode_inter != null && max_episode_inter.isActive() && maxInterstitialAd != null && maxInterstitialAd.isReady() && attempt >= counter) {
                            maxInterstitialAd.showAd(max_episode_inter.getValue());
                            ManagerAD.ResetCounter(activity);
                        } else if (ads_allowed && network.equals("fan")
                                && fan_episode_inter != null && fan_episode_inter.isActive() && interstitialAd != null
                                && interstitialAd.isAdLoaded() && attempt >= counter) {
                            interstitialAd.show();
                            ManagerAD.ResetCounter(activity);
                        } else {
                            GetEpisodeView();
                        }
                    });
                    next_btn.setVisibility(View.VISIBLE);
                }
                if (prev != null) {
                    // Mirrors the next button with the previous episode slug.
                    prev_btn.setOnClickListener(view -> {
                        action = "episode";
                        global_ep_slug = prev.getSlug();
                        ManagerAD.IncreaseCounter(activity);
                        int counter = configs.getInt("counter", 0);
                        int attempt = configs.getInt("attempt", 0);
                        if (ads_allowed && network.equals("max")
                                && max_episode_inter != null && max_episode_inter.isActive() && maxInterstitialAd != null && maxInterstitialAd.isReady() && attempt >= counter) {
                            maxInterstitialAd.showAd(max_episode_inter.getValue());
                            ManagerAD.ResetCounter(activity);
                        } else if (ads_allowed && network.equals("fan")
                                && fan_episode_inter != null && fan_episode_inter.isActive() && interstitialAd != null
                                && interstitialAd.isAdLoaded() && attempt >= counter) {
                            interstitialAd.show();
                            ManagerAD.ResetCounter(activity);
                        } else {
                            GetEpisodeView();
                        }
                    });
                    prev_btn.setVisibility(View.VISIBLE);
                }
                if (exo) {
                    watch_ep.setVisibility(View.VISIBLE);
                }
                List<ServerItem> episode_servers = episodeData.getServers();
                // With an empty server list the recycler view stays hidden; existing items are
                // replaced, not appended.
                if (episode_servers.size() > 0 && !exo) {
                    servers.clear();
                    servers.addAll(episode_servers);
                    serversAdapter.notifyDataSetChanged();
                    episode_recyclerView.setVisibility(View.VISIBLE);
                }
            }
            // Runs on both success and failure, so the loader never stays visible after the task
            // ends.
            episode_loading.setVisibility(View.GONE);
            //SHOWING PAGE
            episode_root.setVisibility(View.VISIBLE);
        }

        @Override
        protected EpisodeData doInBackground(Void... voids) {
            try {
                // Blocking network read; it must stay in doInBackground, off the main thread.
                Document doc = Jsoup.connect(home_api + slug).get();
                String ep_title = doc.select(".title_name h2").text();
                Elements a_next = doc.select("div.anime_video_body_episodes_r a");
                Elements a_prev = doc.select("div.anime_video_body_episodes_l a");
                // Elements.text() joins the text of every matched link while attr() takes the href
                // of the first one that has it; an empty match gives null, which hides the button.
                EpisodeN next = !a_next.isEmpty() ? new EpisodeN(a_next.text(), a_next.attr("href")) : null;
                EpisodeN previous = !a_prev.isEmpty() ? new EpisodeN(a_prev.text(), a_prev.attr("href")) : null;
                // first() returns null when no anime link matches, leaving the info button hidden.
                Element a_anime_link = doc.select(".anime_video_body_cate .anime-info a").first();
                EpisodeN anime = a_anime_link != null ? new EpisodeN(a_anime_link.attr("title"), a_anime_link.attr("href")) : null;
                Elements a_servers = doc.select("div.anime_muti_link ul li");
                //FORMATTING SERVERS WE WANT
                List<ServerItem> serverItemList = new ArrayList<>();
                if (!a_servers.isEmpty()) {
                    for (int i = 0; i < a_servers.size(); i++) {
                        // Only the first anchor inside each list item is read; its data-video
                        // attribute is the server link stored in the item.
                        Element a_server = a_servers.get(i).select("a").get(0);
                        String link = a_server.attr("data-video");
                        // Links containing any of the three patterns, and servers whose label
                        // contains streamhd, are skipped and never listed.
                        if (!link.contains("/streaming.php?id=") && !link.contains("/embedplus?id=") && !link.contains("hydrax.") && !a_server.text().toLowerCase(Locale.ROOT).contains("streamhd")) {
                            // Example: a label "Alpha Choose this server" becomes "alpha choose
                            // this server", then "alpha " and finally "ALPHA ", keeping the
                            // trailing space.
                            String name =
                                    a_server.text()
                                            .toLowerCase(Locale.ROOT)
                                            .replace("choose this server", "")
                                            .toLowerCase(Locale.ROOT)
                                            .toUpperCase(Locale.ROOT);
                            serverItemList.add(new ServerItem(name, link));
                        }
                    }
                }
                return new EpisodeData(ep_title, next, previous, anime, serverItemList);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    private class MaxInterstitialListener implements MaxAdListener {

        @Override
        public void onAdLoaded(MaxAd ad) {

        }

        @Override
        public void onAdDisplayed(MaxAd ad) {

        }

        @Override
        public void onAdClicked(MaxAd ad) {

        }

        /**
         * Mirrors the fan dismiss handler: reload for the next click, then open the screen chosen
         * by the stored action.
         */
        @Override
        public void onAdHidden(MaxAd ad) {
            maxInterstitialAd.loadAd();
            switch (action) {
                case "episode":
                    GetEpisodeView();
                    break;
                case "info":
                    GetAnimeView();
                    break;
                case "watch":
                    GetExoPlayerView();
                    break;
            }
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {

        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            // A failed display is treated like a closed ad, so the user still reaches the chosen
            // screen and a new ad is requested.
            onAdHidden(ad);
        }
    }
}
