/*
 * Checks how the splash screen handles config.json as served by SiteStub. A normal config is saved
 * to the "configs", "fan_units" and "max_units" preferences, and the screen starts Main_ac. An
 * inactive app shows a message and a button whose target depends on skip. A config for another
 * package, or a body that is not JSON, only hides the spinner. Tests edit the served config
 * through Robo.host, and the @After step resets it.
 */
package streaming.gogoanime.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import site.SiteStub;
import streaming.gogoanime.tv.ui.Main_ac;
import streaming.gogoanime.tv.ui.Splash_ac;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Robo.splash clears the host in its own finally block, but tests that call Robo.host directly
     * leave their edited config behind; clearing it here keeps it from reaching the next test.
     */
    @After
    public void hostConfig() throws IOException {
        SiteStub.host(null);
    }

    /**
     * Reads the application's private preferences file by name, the same files the splash screen
     * writes.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void savesTheServedConfigAndOpensMain() throws IOException {
        // Robo.splash returns the intent of the first activity the screen starts, waiting for it
        // on the main looper.
        Intent next = Robo.splash();

        assertEquals(Main_ac.class.getName(), next.getComponent().getClassName());
        String base = SiteStub.start();
        // With an empty edit the served values are saved unchanged: home_api is the base plus "/",
        // exo_link the base plus "/stream/", counter 3 and timer 1000.
        assertEquals(base + "/", prefs("configs").getString("home_api", null));
        assertEquals(base + "/stream/", prefs("configs").getString("exo_link", null));
        assertEquals(3, prefs("configs").getInt("counter", 0));
        assertEquals(1000, prefs("configs").getInt("timer", 0));
        // Only checks that the stored ad unit strings contain these markers, not their whole
        // values.
        assertTrue(prefs("fan_units").getString("fan_exo_inter", "").contains("fan-exo"));
        assertTrue(prefs("max_units").getString("max_updates_inter", "").contains("max-updates"));
    }

    @Test
    public void inactiveAppShowsItsMessageAndButton() throws IOException {
        Robo.host(c -> {
            c.addProperty("appActive", false);
            c.addProperty("message", "Closed for maintenance");
            c.addProperty("btnLabel", "Continue");
        });
        // A new splash instance is opened after each host change, so it fetches the edited config.
        Splash_ac splash = waitForButton();
        assertEquals("Closed for maintenance", ((TextView) splash.findViewById(R.id.splash_message)).getText().toString());
        assertEquals(View.GONE, splash.findViewById(R.id.splash_loading).getVisibility());
        // With skip left as served, the button continues into Main_ac.
        splash.findViewById(R.id.splash_button).performClick();
        assertEquals(Main_ac.class.getName(), Robo.started(splash).getComponent().getClassName());

        // Without skip, the button opens btnLink outside the app.
        Robo.host(c -> {
            // Setting skip to false makes the button start ACTION_VIEW on the served btnLink,
            // which the assertions expect at /update.html under the base.
            c.addProperty("appActive", false);
            c.addProperty("skip", false);
        });
        splash = waitForButton();
        splash.findViewById(R.id.splash_button).performClick();
        Intent view = Robo.started(splash);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(SiteStub.start() + "/update.html", view.getDataString());
    }

    /**
     * Opens a splash screen and returns once its button is VISIBLE, the sign that an inactive
     * config has been handled.
     */
    private static Splash_ac waitForButton() {
        Splash_ac splash = Robo.open(Splash_ac.class, new Intent());
        Robo.idleUntil("the button shows", () -> splash.findViewById(R.id.splash_button).getVisibility() == View.VISIBLE);
        return splash;
    }

    @Test
    public void aConfigForAnotherAppOrOneThatDoesNotParseOnlyHidesTheSpinner() throws IOException {
        // First a valid config whose package_name does not match, then a body that does not parse
        // as JSON; both must end the same way.
        Robo.host(c -> c.addProperty("package_name", "some.other.app"));
        assertOnlyHidesTheSpinner();
        SiteStub.host("<html>not a config</html>");
        assertOnlyHidesTheSpinner();
    }

    /**
     * The spinner hiding is the signal that handling has finished. After it no activity may have
     * started, the button must stay GONE and nothing may be written to "configs".
     */
    private static void assertOnlyHidesTheSpinner() {
        Splash_ac splash = Robo.open(Splash_ac.class, new Intent());
        Robo.idleUntil("the spinner hides", () -> splash.findViewById(R.id.splash_loading).getVisibility() == View.GONE);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(View.GONE, splash.findViewById(R.id.splash_button).getVisibility());
        assertEquals(0, prefs("configs").getAll().size());
    }
}
