/*
 * Runs the app end to end under Robolectric with native graphics on a 360x640dp xhdpi screen. It
 * starts the splash from the package's launch intent, follows it to Main_ac, and selects each
 * bottom-navigation tab in turn. From the list tab it opens a title, its episodes, an episode and
 * the player. Each stage waits for its views, prints one line to standard output and writes a PNG
 * of the window. The order matters, because several tabs reuse the same view ids.
 */
package streaming.gogoanime.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import site.SiteStub;
import streaming.gogoanime.tv.ui.Anime_ac;
import streaming.gogoanime.tv.ui.Episode_ac;
import streaming.gogoanime.tv.ui.Episodes_ac;
import streaming.gogoanime.tv.ui.ExoPlayer_ac;
import streaming.gogoanime.tv.ui.Main_ac;
import streaming.gogoanime.tv.ui.Splash_ac;

/**
 * Starts the app against the site stand-in, as the launcher would, and walks its five tabs,
 * printing what each shows and saving a screenshot of each under target/screens. Not part of the
 * test run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void start() throws IOException {
        // Done before any activity is built, because setup() starts the splash's work at once.
        SiteStub.routeHttpsHere();
        // Resolved from the manifest, so the splash is whichever activity the package declares as
        // its launcher entry.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("streaming.gogoanime.tv");
        Activity splash = Robolectric.buildActivity(Splash_ac.class, launcher).setup().get();
        say("splash: " + launcher.getComponent().getShortClassName() + ", reading the remote config");
        screenshot(splash, "splash");
        // peekNextStartedActivity leaves the intent in place; getNextStartedActivity below then
        // takes it.
        Robo.idleUntil("the splash moves on", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        say("splash -> " + next.getComponent().getShortClassName());

        // Built from the splash's intent, so Main_ac gets whatever extras the splash passed on.
        Main_ac main = Robolectric.buildActivity(Main_ac.class, next).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        // Selected explicitly so the latest tab is drawn and captured before any other.
        nav.setSelectedItemId(R.id.nav_latest);
        show(main, nav, R.id.nav_latest, R.id.latest_recyclerView, R.id.latest_title);
        nav.setSelectedItemId(R.id.nav_list);
        show(main, nav, R.id.nav_list, R.id.list_recyclerView, R.id.list_title);
        // Done while the list tab is showing: the movies tab also uses list_recyclerView, so the
        // click must come before switching.
        main.<RecyclerView>findViewById(R.id.list_recyclerView).getChildAt(0).performClick();
        title(Robo.started(main));
        nav.setSelectedItemId(R.id.nav_movies);
        show(main, nav, R.id.nav_movies, R.id.list_recyclerView, R.id.list_title);
        nav.setSelectedItemId(R.id.nav_search);
        // The search field exists only once the search tab's views are attached, so findViewById
        // returns null until then.
        Robo.idleUntil("the search tab opens", () -> main.findViewById(R.id.search_editText) != null);
        EditText keyword = main.findViewById(R.id.search_editText);
        keyword.setText("star");
        // Acts as the keyboard's search key with the typed keyword.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        say("search: star");
        show(main, nav, R.id.nav_search, R.id.search_recyclerView, R.id.list_title);
        nav.setSelectedItemId(R.id.nav_bookmarks);
        Robo.idleUntil("the bookmarks tab opens", () -> main.findViewById(R.id.empty) != null);
        // The bookmarks have loaded once favorite_loading is gone; only then does the visibility
        // of empty tell whether any exist.
        Robo.idleUntil("the bookmarks show", () -> main.findViewById(R.id.favorite_loading).getVisibility() == View.GONE);
        say("tab " + nav.getMenu().findItem(R.id.nav_bookmarks).getTitle() + ": "
                + (main.findViewById(R.id.empty).getVisibility() == View.VISIBLE ? "no bookmarks" : "bookmarks listed"));
        screenshot(main, "bookmarks");
    }

    private static void show(Activity main, BottomNavigationView nav, int tab, int list, int title) throws IOException {
        // The lookup runs inside the condition because the tab's list may not exist yet, and a
        // null list must count as not ready.
        Robo.idleUntil("the tab lists titles", () -> {
            RecyclerView recycler = main.findViewById(list);
            return recycler != null && recycler.isShown() && recycler.getChildCount() > 0;
        });
        RecyclerView recycler = main.findViewById(list);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            // Joins the visible rows' titles with " | ", with no separator before the first.
            shown.append(i == 0 ? "" : " | ").append(((TextView) recycler.getChildAt(i).findViewById(title)).getText());
        }
        CharSequence label = nav.getMenu().findItem(tab).getTitle();
        say("tab " + label + ": " + shown);
        // The file is named after the lowercased tab label, so a tab labeled "Movies" gives
        // movies.png.
        screenshot(main, label.toString().toLowerCase());
    }

    /** A title's screen, its episode list, its first episode's screen and the player screen. */
    private static void title(Intent opened) throws IOException {
        Anime_ac anime = Robo.open(Anime_ac.class, opened);
        Robo.idleUntil("the title shows", () -> anime.findViewById(R.id.go_now).isShown());
        say("title: " + opened.getStringExtra("title"));
        screenshot(anime, "title");
        // go_now starts Episodes_ac; the intent it started is reused so the list gets the same
        // extras.
        anime.findViewById(R.id.go_now).performClick();
        Episodes_ac episodes = Robo.open(Episodes_ac.class, Robo.started(anime));
        RecyclerView list = episodes.findViewById(R.id.episodes_recyclerView);
        Robo.idleUntil("the episodes show", () -> list.isShown() && list.getChildCount() > 0);
        say("episodes: " + Robo.texts(list, R.id.episodes_number));
        screenshot(episodes, "episodes");
        // The first row is the newest episode, since the list starts in descending order.
        list.getChildAt(0).performClick();
        Intent opening = Robo.started(episodes);
        Episode_ac episode = Robo.open(Episode_ac.class, opening);
        Robo.idleUntil("the episode shows", () -> episode.findViewById(R.id.episode_root).isShown());
        say("episode: " + opening.getStringExtra("slug"));
        screenshot(episode, "episode");
        // The screen that the episode's watch button opens when the config sets exo.
        ExoPlayer_ac player = Robo.open(ExoPlayer_ac.class, new Intent().putExtra("slug", opening.getStringExtra("slug"))
                .putExtra("title", ((TextView) episode.findViewById(R.id.episode_title)).getText().toString()));
        // showController makes the playback controls visible, so they appear in the screenshot.
        player.<PlayerView>findViewById(R.id.player_view).showController();
        say("player: " + ((TextView) player.findViewById(R.id.video_title)).getText());
        screenshot(player, "player");
    }

    private static void screenshot(Activity activity, String name) throws IOException {
        Robo.idleUntil("the screen settles", () -> true);
        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size; at xhdpi, 2 pixels per dp, the
        // 360x640dp screen gives at most 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens, relative to the working directory, on the first screenshot.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        say("  screenshot " + file);
    }

    private static void say(String line) {
        System.out.println(line);
    }
}
