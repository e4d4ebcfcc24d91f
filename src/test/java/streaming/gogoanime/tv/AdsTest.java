/*
 * Checks interstitial ads under Robolectric for both configured networks. The two screen tests
 * start the app from a remote config with ads allowed and count log lines under the network's tag
 * to tell whether an ad was shown on a tap. The last test calls ManagerAD's counter methods
 * directly and reads "attempt" from the "configs" preferences, where the limit is stored as
 * "counter".
 */
package streaming.gogoanime.tv;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

import site.SiteStub;

import streaming.gogoanime.tv.extra.ManagerAD;
import streaming.gogoanime.tv.ui.Episode_ac;
import streaming.gogoanime.tv.ui.Main_ac;

/** Interstitials between screens, and the tap counter that spaces them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void theCounterthTapShowsTheAdAndMovesOnWhenItCloses() throws IOException {
        // Each pair is the config's network value and the log tag whose new lines mark a shown ad.
        String[][] networks = {{"max", "AppLovin"}, {"fan", "AudienceNetwork"}};
        for (String[] network : networks) {
            // The lambda adds to the config the splash reads: ads on, this network, and a counter
            // of 3 taps.
            Main_ac main = Robo.open(Main_ac.class, Robo.splash(c -> {
                c.addProperty("ads_allowed", true);
                c.addProperty("network", network[0]);
                c.addProperty("counter", 3);
            }));
            RecyclerView latest = main.findViewById(R.id.latest_recyclerView);
            Robo.idleUntil("the latest episodes show", () -> latest.isShown() && latest.getChildCount() > 0);
            // The count restarts at 0 after an ad, so the next one takes the full count again.
            for (int tap = 1; tap <= 6; tap++) {
                // Counted before the tap, so each assertion measures only the lines this tap
                // added.
                int shown = ShadowLog.getLogsForTag(network[1]).size();
                latest.getChildAt(0).performClick();
                Intent next = Robo.started(main);
                assertEquals(Episode_ac.class.getName(), next.getComponent().getClassName());
                // With a counter of 3, taps 3 and 6 each add exactly one line and the other four
                // add none, while Episode_ac opens on every tap.
                assertEquals(network[0] + " tap " + tap, tap == 3 || tap == 6 ? 1 : 0,
                        ShadowLog.getLogsForTag(network[1]).size() - shown);
            }
            // Tap 6 showed an ad, so the count ends back at 0.
            assertEquals(0, main.getSharedPreferences("configs", Context.MODE_PRIVATE).getInt("attempt", 0));
        }
    }

    @Test
    public void aUnitMissingFromTheConfigShowsNoAd() throws IOException {
        String[][] networks = {{"max", "AppLovin"}, {"fan", "AudienceNetwork"}};
        for (String[] network : networks) {
            Main_ac main = Robo.open(Main_ac.class, Robo.splash(c -> {
                c.addProperty("ads_allowed", true);
                c.addProperty("network", network[0]);
                c.addProperty("counter", 0);
                // Both unit lists are empty, so the chosen network has no unit in the config.
                c.add("fan_units", new JsonArray());
                c.add("max_units", new JsonArray());
            }));
            RecyclerView latest = Robo.list(main, R.id.latest_recyclerView, SiteStub.PAGE_SIZE);
            latest.getChildAt(0).performClick();
            assertEquals(Episode_ac.class.getName(), Robo.started(main).getComponent().getClassName());
            // No line under the tag means no ad, even though the tap still opened the episode.
            assertEquals(0, ShadowLog.getLogsForTag(network[1]).size());
        }
    }

    @Test
    public void theCounterStopsAtItsLimitAndRestartsAtZero() {
        // A bare Activity is enough here, since ManagerAD only needs a context for the
        // preferences.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        SharedPreferences configs = activity.getSharedPreferences("configs", Context.MODE_PRIVATE);
        // With no limit stored, the count never moves.
        ManagerAD.IncreaseCounter(activity);
        assertEquals(0, configs.getInt("attempt", 0));

        configs.edit().putInt("counter", 3).commit();
        // Four increases against a limit of 3 give 1, 2, 3, 3: the fourth stops at the limit.
        for (int i = 0; i < 4; i++) {
            ManagerAD.IncreaseCounter(activity);
        }
        assertEquals(3, configs.getInt("attempt", 0));
        // At the limit the reset takes the count back to 0.
        ManagerAD.ResetCounter(activity);
        assertEquals(0, configs.getInt("attempt", 0));
        // Below the limit a reset changes nothing.
        ManagerAD.IncreaseCounter(activity);
        ManagerAD.ResetCounter(activity);
        assertEquals(1, configs.getInt("attempt", 0));
    }
}
