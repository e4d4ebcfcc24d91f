package streaming.gogoanime.tv.extra;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import streaming.gogoanime.tv.models.UnitItem;

/**
 * Ad unit configs are stored as JSON strings under their name in the "fan_units" and "max_units"
 * preferences.
 */
public class ManagerAD {

    public static UnitItem getFanUnit(Activity activity, String name) {
        SharedPreferences  prefs = activity.getSharedPreferences("fan_units",Context.MODE_PRIVATE);
        // A unit that is not stored yet reads as an empty, inactive one.
        String s = prefs.getString(name,"{}");
        Gson gson = new Gson();
        return gson.fromJson(s, UnitItem.class);
    }

    public static UnitItem getMaxUnit(Activity activity, String name) {
        SharedPreferences  prefs = activity.getSharedPreferences("max_units",Context.MODE_PRIVATE);
        String s = prefs.getString(name,"{}");
        Gson gson = new Gson();
        return gson.fromJson(s, UnitItem.class);
    }

    /**
     * Once attempt reaches the "counter" limit, it restarts at 0, so the next ad takes the full
     * count again. With the default limit 0 it resets on every call.
     */
    public static void ResetCounter(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("configs", Context.MODE_PRIVATE);
        int max = prefs.getInt("counter", 0);
        int attempt = prefs.getInt("attempt", 0);
        if (attempt >= max) {
            SharedPreferences.Editor ed = prefs.edit();
            ed.putInt("attempt", 0);
            ed.apply();
        }
    }

    /**
     * Attempt grows by one per call and stops at the "counter" limit. With no limit stored, it
     * never changes.
     */
    public static void IncreaseCounter(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("configs", Context.MODE_PRIVATE);
        int max = prefs.getInt("counter", 0);
        int attempt = prefs.getInt("attempt", 0);
        if (attempt < max) {
            SharedPreferences.Editor ed = prefs.edit();
            ed.putInt("attempt", ++attempt);
            ed.apply();
        }
    }
}
