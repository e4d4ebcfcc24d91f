/*
 * Shows latest-episode items as cards and, on a tap, opens Episode_ac for that item's slug,
 * sometimes showing a full-screen interstitial first. The constructor reads the "configs"
 * preferences once and starts at most one ad SDK, chosen by the stored "network" value. Each
 * card's click handler stores the slug in global_slug. Episode() reads that field later, either at
 * once or from an ad listener after the ad closes. The handler also compares the "counter" and
 * "attempt" preferences to decide whether an ad may be shown.
 */
package streaming.gogoanime.tv.adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.List;

import streaming.gogoanime.tv.R;
import streaming.gogoanime.tv.extra.ManagerAD;
import streaming.gogoanime.tv.models.LatestItem;
import streaming.gogoanime.tv.models.UnitItem;
import streaming.gogoanime.tv.ui.Episode_ac;

public class UpdatesAdapter extends
        RecyclerView.Adapter<UpdatesAdapter.ViewHolder> {

    private final Activity activity;
    private final List<LatestItem> items;

    private final SharedPreferences configs;
    /**
     * ads_allowed and network are fixed at construction, so changing the stored configs later does
     * not affect an adapter that already exists.
     */
    private final boolean ads_allowed;
    private final String network;

    private InterstitialAd interstitialAd;

    private UnitItem max_updates_inter;
    private UnitItem fan_updates_inter;

    private MaxInterstitialAd maxInterstitialAd;

    /**
     * Written by the click handler before any ad shows, because the ad paths navigate later from a
     * listener that cannot see the tapped row; a second tap before the ad closes overwrites it.
     */
    private String global_slug;

    public UpdatesAdapter(Activity activity, List<LatestItem> items) {
        this.activity = activity;
        this.items = items;

        configs = activity.getSharedPreferences("configs", Activity.MODE_PRIVATE);

        // With nothing stored, ads_allowed is false and neither SDK starts, so every tap navigates
        // directly; a network value other than "fan" or "max" has the same effect.
        ads_allowed = configs.getBoolean("ads_allowed", false);
        network = configs.getString("network", "max");

        if (ads_allowed && network.equals("fan")) {
            InitFanAds();
        } else if (ads_allowed && network.equals("max")) {
            InitMaxAds();
        }
    }

    private void InitFanAds() {
        AudienceNetworkAds.initialize(activity);
        fan_updates_inter = ManagerAD.getFanUnit(activity, "fan_updates_inter");
        // If the unit is inactive, interstitialAd stays null, and the click handler's null check
        // then sends taps straight to Episode().
        if (fan_updates_inter.isActive()) {
            interstitialAd = new InterstitialAd(activity, fan_updates_inter.getValue());
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Requests the next ad with this same listener before navigating, so a later
                    // eligible tap can find isAdLoaded() true; on this path navigation happens
                    // only here.
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(this).build());
                    Episode();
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
        AdSettings.setDataProcessingOptions(new String[]{});
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        max_updates_inter = ManagerAD.getMaxUnit(activity, "max_updates_inter");
        // The interstitial is created inside the initialization callback, so taps that arrive
        // before the callback see a null maxInterstitialAd and navigate directly.
        AppLovinSdk.initializeSdk(activity, configuration -> {
            if (max_updates_inter.isActive()) {
                maxInterstitialAd = new MaxInterstitialAd(max_updates_inter.getValue(), activity);
                maxInterstitialAd.setListener(new MaxInterstitialListener());
                maxInterstitialAd.loadAd();
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(activity).inflate(R.layout.latest_itm, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        LatestItem item = items.get(position);

        String slug = item.getSlug();
        String title = item.getTitle();
        String episode = item.getEpisode();
        String poster = item.getPoster();

        DrawableCrossFadeFactory drawableCrossFadeFactory =
                new DrawableCrossFadeFactory.Builder()
                        .setCrossFadeEnabled(true)
                        .build();
        // Decodes at a fixed 300 by 480 and center-crops. ALL keeps both the download and the
        // resized result on disk, so a recycled row rebinding the same poster reads from cache.
        Glide.with(activity)
                .load(poster)
                .transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 480)
                .centerCrop()
                .into(holder.latest_poster);

        holder.latest_title.setText(title);
        holder.latest_episode.setText(episode);
        holder.latest_poster.setContentDescription(title);

        holder.itemView.setOnClickListener(view -> {
            // Set first because both ad paths navigate later through Episode(), which reads this
            // field.
            global_slug = slug;
            ManagerAD.IncreaseCounter(activity);
            // Read after IncreaseCounter, so any change it makes to these preferences is seen.
            // Both default to 0, and 0 >= 0 lets an ad show when nothing is stored. For example,
            // attempt 3 with counter 2 allows an ad, while counter 4 skips it.
            int counter = configs.getInt("counter", 0);
            int attempt = configs.getInt("attempt", 0);
            if (ads_allowed && network.equals("max")
                    && max_updates_inter != null
                    && max_updates_inter.isActive()
                    && maxInterstitialAd != null
                    && maxInterstitialAd.isReady()
                    && attempt >= counter) {
                // Episode() is not called here; onAdHidden navigates after the ad closes, or
                // after it fails to display.
                maxInterstitialAd.showAd(max_updates_inter.getValue());
                ManagerAD.ResetCounter(activity);
            } else if (ads_allowed && network.equals("fan")
                    && fan_updates_inter != null
                    && fan_updates_inter.isActive()
                    && interstitialAd != null
                    && interstitialAd.isAdLoaded()
                    && attempt >= counter) {
                // Navigation is left to onInterstitialDismissed, matching the MAX path.
                interstitialAd.show();
                ManagerAD.ResetCounter(activity);
            } else {
                // Reached when ads are off, the unit is inactive, no ad is ready yet, or attempt
                // is below counter, so a tap never waits for an ad.
                Episode();
            }
        });
    }

    /**
     * Must run only after a click has set global_slug, which it passes under the "slug" extra.
     */
    private void Episode() {
        Intent intent = new Intent(activity, Episode_ac.class);
        intent.putExtra("slug", global_slug);
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the three child views once per holder, so rebinding only sets data.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView latest_poster;
        private final TextView latest_title;
        private final TextView latest_episode;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            latest_poster = itemView.findViewById(R.id.latest_poster);
            latest_title = itemView.findViewById(R.id.latest_title);
            latest_episode = itemView.findViewById(R.id.latest_episode);
        }
    }

    /**
     * Only hide and display failure act; load results are ignored, and the click handler checks
     * readiness through isReady().
     */
    private class MaxInterstitialListener implements MaxAdListener {

        @Override
        public void onAdHidden(MaxAd ad) {
            maxInterstitialAd.loadAd();
            Episode();
        }

        @Override
        public void onAdClicked(MaxAd ad) {
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            // A display failure is treated as a close, so the tap still reaches Episode() and a
            // fresh ad is requested.
            onAdHidden(ad);
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
        }
    }
}
