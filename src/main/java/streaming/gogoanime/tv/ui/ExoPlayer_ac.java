package streaming.gogoanime.tv.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.ArrayMap;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import streaming.gogoanime.tv.R;
import streaming.gogoanime.tv.extra.FontChanger;
import streaming.gogoanime.tv.extra.ManagerAD;
import streaming.gogoanime.tv.models.ExoData;
import streaming.gogoanime.tv.models.ExoSourceItem;
import streaming.gogoanime.tv.models.MyGsonRequest;
import streaming.gogoanime.tv.models.UnitItem;

public class ExoPlayer_ac extends AppCompatActivity implements View.OnClickListener {
    private ImageView exo_scaling;
    private Activity activity;
    private RelativeLayout root_layout;
    private LinearLayout unlock;
    private PlayerView playerView;
    private ProgressBar loading;
    private ImageView lock;
    private SharedPreferences controls;
    private SimpleExoPlayer player;
    private AppCompatTextView log_player;
    private DefaultHttpDataSource.Factory factory;
    private SharedPreferences configs;

    private boolean ads_allowed;
    private String network;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private UnitItem fan_exo_inter;

    private MaxInterstitialAd maxInterstitialAd;
    private UnitItem max_exo_inter;


    private final List<ExoSourceItem> sources_bk = new ArrayList<>();
    private boolean source_bk_checked = false;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        FontChanger.overrideFont(this);
        setFullScreen();
        DealWithNavBar();
        setLandscape();
        setContentView(R.layout.ac_exo_player);
        String slug = getIntent().getStringExtra("slug");
        slug = slug.substring(slug.lastIndexOf("/") + 1);
        configs = getSharedPreferences("configs", MODE_PRIVATE);
        ads_allowed = configs.getBoolean("ads_allowed", false);
        network = configs.getString("network", "max");
        if (ads_allowed && network.equals("fan")) {
            InitFanAds();
        } else if (ads_allowed && network.equals("max")) {
            InitMaxAds();
        }
        String uri = configs.getString("exo_link", "https://www.google.com/");
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        root_layout = findViewById(R.id.root_layout);
        playerView = findViewById(R.id.player_view);
        loading = findViewById(R.id.loading);
        ImageView video_back = findViewById(R.id.video_back);
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        exo_scaling = findViewById(R.id.exo_scaling);
        ImageView exo_pause = findViewById(R.id.exo_pause);
        ImageView exo_play = findViewById(R.id.exo_play);
        ImageView exo_ffwd = findViewById(R.id.exo_ffwd);
        ImageView exo_rew = findViewById(R.id.exo_rew);
        ImageView exo_playback_speed = findViewById(R.id.exo_playback_speed);
        video_back.setOnClickListener(this);
        exo_scaling.setOnClickListener(fillListener);
        lock.setOnClickListener(this);
        unlock.setOnClickListener(this);
        exo_pause.setOnClickListener(this);
        exo_play.setOnClickListener(this);
        exo_ffwd.setOnClickListener(this);
        exo_rew.setOnClickListener(this);
        exo_playback_speed.setOnClickListener(this);
        TextView video_title = findViewById(R.id.video_title);
        log_player = findViewById(R.id.log);
        video_title.setText(getIntent().getStringExtra("title"));
        controls = getSharedPreferences("controls", MODE_PRIVATE);
        controls.edit().clear().apply();
        factory = new DefaultHttpDataSource.Factory();
        factory.setUserAgent(getString(R.string.UserAgent));
        player = new SimpleExoPlayer.Builder(activity)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(factory))
                .build();
        playerView.setPlayer(player);
        playerView.setKeepScreenOn(true);
        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER);
        player.setPlayWhenReady(true);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_BUFFERING) loading.setVisibility(View.VISIBLE);
                else loading.setVisibility(View.GONE);
                if (state == Player.STATE_READY) loading.setVisibility(View.GONE);
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                if (!source_bk_checked && !sources_bk.isEmpty()) StartPlayer(sources_bk.get(0).getFile());
                source_bk_checked = true;
            }
        });
        playerView.showController();
        MyGsonRequest<ExoData> exoRequest = new MyGsonRequest<>(uri + slug, ExoData.class, null, exo_data -> {
            if (exo_data.getSources_bk().size() > 0) {
                sources_bk.clear();
                sources_bk.addAll(exo_data.getSources_bk());
            }
            Map<String, String> map = new ArrayMap<>();
            map.put(dec_str(""), exo_data.getReferer());
            map.put(dec_str(""), "*/*");
            map.put(dec_str(""), dec_str(""));
            map.put(dec_str(""), "?0");
            map.put(dec_str(""), "?1");
            map.put(dec_str(""), "navigate");
            map.put(dec_str(""), "video");
            factory.setDefaultRequestProperties(map);
            if (exo_data.getSources().size() > 0) StartPlayer(exo_data.getSources().get(0).getFile());
        }, error -> {
        });
        requestQueue.add(exoRequest);
    }

    private void InitFanAds() {
        fan_exo_inter = ManagerAD.getFanUnit(activity, "fan_exo_inter");
        AudienceNetworkAds.initialize(activity);
        if (fan_exo_inter.isActive()) {
            interstitialAd = new com.facebook.ads.InterstitialAd(activity, fan_exo_inter.getValue());
            com.facebook.ads.InterstitialAdListener interstitialAdListener = new com.facebook.ads.InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) { }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(this).build());
                    finish();
                }

                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) { }

                @Override
                public void onAdLoaded(Ad ad) { }

                @Override
                public void onAdClicked(Ad ad) { }

                @Override
                public void onLoggingImpression(Ad ad) { }
            };
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        }
    }

    private void InitMaxAds() {
        max_exo_inter = ManagerAD.getMaxUnit(activity, "max_exo_inter");
        AdSettings.setDataProcessingOptions(new String[]{});
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        AppLovinSdk.initializeSdk(activity, configuration -> {
            if (max_exo_inter.isActive()) {
                maxInterstitialAd = new MaxInterstitialAd(max_exo_inter.getValue(), activity);
                maxInterstitialAd.setListener(new MaxInterstitialListener());
                maxInterstitialAd.loadAd();
            }
        });
    }

    private class MaxInterstitialListener implements MaxAdListener {
        @Override
        public void onAdLoaded(MaxAd ad) { }

        @Override
        public void onAdDisplayed(MaxAd ad) { }

        @Override
        public void onAdHidden(MaxAd ad) {
            maxInterstitialAd.loadAd();
            finish();
        }

        @Override
        public void onAdClicked(MaxAd ad) { }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) { }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            onAdHidden(ad);
        }
    }

    private void StartPlayer(final String file) {
        new Thread(() -> {
            HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(factory)
                    .createMediaSource(MediaItem.fromUri(file));
            runOnUiThread(() -> {
                player.setMediaSource(hlsMediaSource);
                player.prepare();
            });
        }).start();
    }

    View.OnClickListener fillListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_DEFAULT);
            exo_scaling.setOnClickListener(zoomListener);
            setLogMessage("FILL");
        }
    };

    View.OnClickListener zoomListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_DEFAULT);
            exo_scaling.setOnClickListener(fitListener);
            setLogMessage("ZOOM");
        }
    };

    View.OnClickListener fitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_DEFAULT);
            exo_scaling.setOnClickListener(fillListener);
            setLogMessage("FIT");
        }
    };

    private void setLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void setLogMessage(String message) {
        log_player.setText(message);
        log_player.setVisibility(View.VISIBLE);
        new Handler().postDelayed(() -> log_player.setVisibility(View.GONE), 1000);
    }

    private void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void DealWithNavBar() {
        final View decorView = getWindow().getDecorView();
        // One timer at a time: the one that an earlier call started is stopped.
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                });
            }
        }, 1, 2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DealWithNavBar();
    }

    @Override
    protected void onDestroy() {
        if (player != null) player.release();
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exo_pause:
                player.pause();
                break;
            case R.id.exo_play:
                player.play();
                break;
            case R.id.lock:
                root_layout.setVisibility(View.INVISIBLE);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
                break;
            case R.id.unlock:
                root_layout.setVisibility(View.VISIBLE);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
                break;
            case R.id.exo_ffwd:
                setLogMessage("+5 Seconds");
                player.seekTo(player.getCurrentPosition() + 5000);
                break;
            case R.id.exo_rew:
                setLogMessage("-5 Seconds");
                player.seekTo(player.getCurrentPosition() - 5000);
                break;
            case R.id.exo_playback_speed:
                GetSpeedControls();
                break;
            case R.id.video_back:
                if (player != null) player.release();
                if (ads_allowed && network.equals("max")) {
                    if (max_exo_inter != null && max_exo_inter.isActive()) {
                        if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
                            maxInterstitialAd.showAd(max_exo_inter.getValue());
                            ManagerAD.ResetCounter(activity);
                        } else finish();
                    } else finish();
                } else if (ads_allowed && network.equals("fan")) {
                    if (fan_exo_inter != null && fan_exo_inter.isActive()) {
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                            ManagerAD.ResetCounter(activity);
                        } else finish();
                    } else finish();
                } else finish();
                break;
        }
    }

    private void GetSpeedControls() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Video Speed");
        int checked_speed = controls.getInt("checked_speed", 1);
        String[] speeds = {"Slow", "Normal", "Fast"};
        builder.setSingleChoiceItems(speeds, checked_speed, (dialog, which) -> {
            switch (which) {
                case 0:
                    player.setPlaybackSpeed(0.5f);
                    controls.edit().putInt("checked_speed", 0).apply();
                    break;
                case 1:
                    player.setPlaybackSpeed(1.0f);
                    controls.edit().putInt("checked_speed", 1).apply();
                    break;
                case 2:
                    player.setPlaybackSpeed(1.5f);
                    controls.edit().putInt("checked_speed", 2).apply();
                    break;
            }
            dialog.dismiss();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private static String dec_str(String str) {
        byte[] data = Base64.decode(str, Base64.DEFAULT);
        return new String(data, StandardCharsets.UTF_8);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        DealWithNavBar();
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }
}
