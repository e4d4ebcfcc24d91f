/*
 * Fetches a remote JSON config at launch and stores it for the rest of the app, then either opens
 * the main screen or stops on a message and button. onCreate wipes the three preference files, so
 * nothing from an earlier run carries over, and Start queues a single Volley request whose
 * response fills them again. The package name in the response must match this app's. On a mismatch
 * or any request error, the spinner is hidden and the screen goes no further. When the config
 * marks the app active, Main_ac opens after the configured delay; otherwise that delay leads to
 * the optional message and button.
 */
package streaming.gogoanime.tv.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.onesignal.OneSignal;
import com.safedk.android.utils.Logger;

import java.nio.charset.StandardCharsets;
import java.util.List;

import streaming.gogoanime.tv.R;
import streaming.gogoanime.tv.extra.FontChanger;
import streaming.gogoanime.tv.models.MyGsonRequest;
import streaming.gogoanime.tv.models.SplashModel;
import streaming.gogoanime.tv.models.UnitItem;

public class Splash_ac extends AppCompatActivity {

    private TextView splash_message;
    private ProgressBar splash_loading;
    private Button splash_button;
    private RequestQueue requestQueue;
    /**
     * configs holds the scalar settings; fan_units and max_units each hold one Gson JSON string
     * per UnitItem, keyed by the unit's name.
     */
    private SharedPreferences configs;
    private SharedPreferences fan_units;
    private SharedPreferences max_units;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontChanger.overrideFont(Splash_ac.this);
        setContentView(R.layout.ac_splash);
        splash_loading = findViewById(R.id.splash_loading);
        splash_message = findViewById(R.id.splash_message);
        splash_button = findViewById(R.id.splash_button);
        requestQueue = Volley.newRequestQueue(this);
        configs = getSharedPreferences("configs",MODE_PRIVATE);
        fan_units = getSharedPreferences("fan_units",MODE_PRIVATE);
        max_units = getSharedPreferences("max_units",MODE_PRIVATE);
        // Cleared before the request is sent, so if it fails, screens such as Types_fg and
        // Updates_fg read their own defaults instead of values from an earlier run.
        configs.edit().clear().apply();
        fan_units.edit().clear().apply();
        max_units.edit().clear().apply();
        Start();
    }

    private void Start(){
        MyGsonRequest<SplashModel> splashRequest = new MyGsonRequest<>(
                GoGoAnime_TV_V1_URL(),SplashModel.class,null,
                response -> {
                    // Preferences are written and push setup runs only after this check passes, so
                    // a config carrying another package name is ignored entirely.
                    if (response.getPackage_name().equals("streaming.gogoanime.tv")){
                        SaveFanUnits(response.getFan_units());
                        SaveMaxUnits(response.getMax_units());
                        SaveConfigs(response);
                        // OneSignal is set up after the preferences are saved, using the app id
                        // from the same response.
                        OneSignal.initWithContext(Splash_ac.this);
                        OneSignal.setAppId(response.getOne_signal_id());
                        if (response.isAppActive()){
                            // getTimer is a delay in milliseconds for postDelayed; the same value
                            // is saved as "timer", which later screens use as their reveal delay.
                            new Handler().postDelayed(this::Next,response.getTimer());
                        }else {
                            // For an inactive app, after the same delay the spinner goes away and
                            // the screen shows only what the config enables.
                            new Handler().postDelayed(() -> {
                                splash_loading.setVisibility(View.GONE);
                                if (response.isBtnActive()){
                                    splash_button.setText(response.getBtnLabel());
                                    splash_button.setOnClickListener(v -> {
                                        // isSkip decides what the button does: true opens the main
                                        // screen as an active app would, and false opens
                                        // getBtnLink in an outside app.
                                        if (response.isSkip()){
                                            Next();
                                        }else {
                                            Link(response.getBtnLink());
                                        }
                                    });
                                    splash_button.setVisibility(View.VISIBLE);
                                }
                                // An empty message leaves the text view hidden.
                                if (!response.getMessage().equals("")){
                                    splash_message.setText(response.getMessage());
                                    splash_message.setVisibility(View.VISIBLE);
                                }
                            },response.getTimer());
                        }
                    }else {
                        // On a mismatch nothing is saved and no screen follows, so only the hidden
                        // spinner changes.
                        splash_loading.setVisibility(View.GONE);
                    }
                },
                error -> splash_loading.setVisibility(View.GONE)
        );
        requestQueue.add(splashRequest);
    }

    // Remote config address, kept Base64-encoded
    private String GoGoAnime_TV_V1_URL(){
        // Decoded with Base64.DEFAULT and read as UTF-8 each time Start builds the request.
        String url = "aHR0cHM6Ly9kcml2ZS5nb29nbGUuY29tL3VjP2lkPTFEX3FXYVFCT1BMY2RfVy1DMl91NV9FNzNmZVo5M2VtQyZleHBvcnQ9ZG93bmxvYWQ=";
        byte[] url_bytes = Base64.decode(url,Base64.DEFAULT);
        return new String(url_bytes, StandardCharsets.UTF_8);
    }

    private void Link(String url){
        // ACTION_VIEW with a parsed Uri lets the system pick an app for the link, and NEW_TASK
        // opens that app in its own task.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safedkStartActivity(this,intent);
    }

    /**
     * finish removes the splash screen, so pressing Back in Main_ac does not return here.
     */
    private void Next(){
        Intent intent = new Intent(Splash_ac.this,Main_ac.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safedkStartActivity(this,intent);
        finish();
    }

    /**
     * Each unit is stored under its name, so a later unit with a duplicate name overwrites the
     * earlier one. apply runs once per unit, inside the loop.
     */
    private void SaveFanUnits(List<UnitItem> units){
        SharedPreferences.Editor unitsEditor = fan_units.edit();
        for (int i = 0; i < units.size(); i++){
            Gson gson = new Gson();
            UnitItem unitItem = units.get(i);
            String json = gson.toJson(unitItem);
            unitsEditor.putString(unitItem.getName(),json);
            unitsEditor.apply();
        }
    }

    /**
     * Stores units the same way as SaveFanUnits, but writes to max_units.
     */
    private void SaveMaxUnits(List<UnitItem> units){
        SharedPreferences.Editor unitsEditor = max_units.edit();
        for (int i = 0; i < units.size(); i++){
            Gson gson = new Gson();
            UnitItem unitItem = units.get(i);
            String json = gson.toJson(unitItem);
            unitsEditor.putString(unitItem.getName(),json);
            unitsEditor.apply();
        }
    }

    private void SaveConfigs(SplashModel splashModel){
        // Fetches the same "configs" file again and reassigns it to the field before editing.
        configs = getSharedPreferences("configs",MODE_PRIVATE);
        SharedPreferences.Editor editor = configs.edit();
        editor.putInt("counter",splashModel.getCounter());
        // attempt always restarts at 0 here, while counter comes from the config.
        editor.putInt("attempt",0);
        editor.putInt("timer",splashModel.getTimer());
        editor.putString("network",splashModel.getNetwork());
        editor.putString("home_api",splashModel.getHome_api());
        editor.putString("exo_link",splashModel.getExo_link());
        editor.putString("eps_link",splashModel.getEps_link());
        editor.putString("recent_link",splashModel.getRecent_link());
        editor.putBoolean("ads_allowed",splashModel.isAds_allowed());
        editor.putBoolean("exo",splashModel.isExo());
        editor.apply();
    }

    // Logs the call and starts the activity, skipping a null intent
    public static void safedkStartActivity(Splash_ac activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lstreaming/gogoanime/tv/ui/Splash_ac;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
