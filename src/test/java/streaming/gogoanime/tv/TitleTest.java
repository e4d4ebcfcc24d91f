/*
 * Opens Anime_ac for a title once the splash flow has saved the config. It waits for the go_now
 * button as the sign that the page has been read. Tests check the parsed details and the bookmark
 * toggle on the toolbar menu. They also check the intents that open Episodes_ac, Types_fg and
 * Genres_fg, whose lists grow by a page when dragged. The last test points home_api at a local
 * server from Robo.serve to load pages lacking type and status links or the title's id.
 */
package streaming.gogoanime.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

import site.SiteStub;
import streaming.gogoanime.tv.extra.BookmarkedDB;
import streaming.gogoanime.tv.ui.Anime_ac;
import streaming.gogoanime.tv.ui.Episodes_ac;
import streaming.gogoanime.tv.ui.Genres_fg;
import streaming.gogoanime.tv.ui.Types_fg;

/** A title's screen, and the type, status and genre lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class TitleTest {
    private Anime_ac anime;

    @Before
    public void openTitle() throws IOException {
        // Saves home_api and the rest of the served config before the title screen reads it.
        Robo.splash();
        // As a tap on a list's card opens it.
        anime = Robo.open(Anime_ac.class, new Intent().putExtra("slug", "/category/frost-blade-chronicles")
                .putExtra("title", "Frost Blade Chronicles"));
        Robo.idleUntil("the title shows", () -> anime.findViewById(R.id.go_now).isShown());
    }

    /**
     * Trims the shown text, so padding around a value does not affect the comparisons.
     */
    private String text(int id) {
        return ((TextView) anime.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void showsTheDetailsBookmarksAndOpensTheEpisodes() {
        assertEquals("Frost Blade Chronicles", text(R.id.anime_title));
        assertEquals("shimo no tsurugi", text(R.id.anime_secondTitle));
        assertEquals("tv series", text(R.id.anime_type));
        assertEquals("ongoing", text(R.id.anime_status));
        assertEquals("2025", text(R.id.anime_released));
        assertTrue(text(R.id.anime_summary).startsWith("an apprentice smith"));
        // Genre names in the order the page lists them; index 1 is "Action", used by the genre
        // test.
        assertEquals(Arrays.asList("Fantasy", "Action"), Robo.texts(anime.findViewById(R.id.anime_genresRecyclerView), R.id.genre_name));

        Menu menu = anime.<Toolbar>findViewById(R.id.anime_toolbar).getMenu();
        assertTrue(menu.findItem(R.id.favorite).isVisible());
        // A separate BookmarkedDB on the same context reads what the menu action wrote; 105 is the
        // title's id, also sent as anime_id below.
        BookmarkedDB bookmarks = new BookmarkedDB(anime);
        // The first tap stores the bookmark and sets the favorised icon; the second removes it and
        // restores the other icon.
        menu.performIdentifierAction(R.id.favorite, 0);
        assertTrue(bookmarks.isFavorised(105));
        assertEquals(R.drawable.favorised_ic, shadowOf(menu.findItem(R.id.favorite).getIcon()).getCreatedFromResId());
        menu.performIdentifierAction(R.id.favorite, 0);
        assertFalse(bookmarks.isFavorised(105));
        assertEquals(R.drawable.not_favorised_ic, shadowOf(menu.findItem(R.id.favorite).getIcon()).getCreatedFromResId());

        anime.findViewById(R.id.go_now).performClick();
        Intent episodes = Robo.started(anime);
        assertEquals(Episodes_ac.class.getName(), episodes.getComponent().getClassName());
        // The id read from the page is passed on, together with the title.
        assertEquals(105, episodes.getIntExtra("anime_id", 0));
        assertEquals("Frost Blade Chronicles", episodes.getStringExtra("title"));
    }

    @Test
    public void typeAndStatusListTheirTitlesPageByPage() {
        anime.findViewById(R.id.anime_type).performClick();
        Intent type = Robo.started(anime);
        assertEquals(Types_fg.class.getName(), type.getComponent().getClassName());
        // The extra keeps upper case and a trailing space, unlike the trimmed "tv series" shown on
        // the screen.
        assertEquals("TV SERIES ", type.getStringExtra("name"));
        // Opened with the intent the tap started, as the app would open it.
        Types_fg types = Robo.open(Types_fg.class, type);
        RecyclerView list = list(types, SiteStub.PAGE_SIZE);
        assertEquals(Arrays.asList("Star Harbor", "Moonlit Garden", "Frost Blade Chronicles", "Harbor Lights Academy"),
                Robo.texts(list, R.id.list_title));
        Robo.drag(list, -2000);
        // Dragging to the bottom loads a second page of two titles, and "The Lantern Keeper" is
        // sixth.
        assertEquals("The Lantern Keeper", Robo.texts(list(types, 6), R.id.list_title).get(5));

        anime.findViewById(R.id.anime_status).performClick();
        // The status link opens the same screen class with another list, which the tap's intent
        // selects.
        list = list(Robo.open(Types_fg.class, Robo.started(anime)), SiteStub.PAGE_SIZE);
        assertEquals(Arrays.asList("Star Harbor", "Frost Blade Chronicles", "Signal Lost", "Harbor Lights Academy"),
                Robo.texts(list, R.id.list_title));
    }

    @Test
    public void aGenreListsItsTitlesPageByPage() {
        RecyclerView genres = anime.findViewById(R.id.anime_genresRecyclerView);
        // Child 1 is the "Action" row, going by the order checked above.
        genres.getChildAt(1).performClick();
        Intent genre = Robo.started(anime);
        assertEquals(Genres_fg.class.getName(), genre.getComponent().getClassName());
        assertEquals("Action", genre.getStringExtra("name"));
        Genres_fg genreList = Robo.open(Genres_fg.class, genre);
        RecyclerView list = list(genreList, SiteStub.PAGE_SIZE);
        assertEquals(Arrays.asList("Star Harbor", "Iron Comet: The Movie", "Frost Blade Chronicles", "Comet Tail Racers"),
                Robo.texts(list, R.id.list_title));
        Robo.drag(list, -2000);
        // The genre's second page adds one title, giving five.
        list(genreList, 5);
    }

    @Test
    public void aPageWithoutTypeOrStatusLinksOrWithoutAnIdStillShows() throws IOException {
        // The Type and Status paragraphs have no links in them, and neither does Genre, so only
        // the plain fields carry values.
        String info = "<div class=\"anime_info_body\"><h1>Untold Story</h1><p class=\"type\">Type: </p>"
                + "<p class=\"type\">Plot Summary: Not told yet.</p><p class=\"type\">Genre: </p>"
                + "<p class=\"type\">Released: 2027</p><p class=\"type\">Status: </p><p class=\"type\">Other name: </p></div>";
        // This page carries movie_id 201, so only the links are missing.
        Anime_ac linkless = untold(Robo.serve("<html><body>" + info + "<input id=\"movie_id\" value=\"201\"></body></html>"));
        Robo.idleUntil("the title shows", () -> linkless.findViewById(R.id.go_now).isShown());
        assertEquals("Untold Story", ((TextView) linkless.findViewById(R.id.anime_title)).getText().toString());
        // With no link, the type and status views are not shown at all.
        assertFalse(linkless.findViewById(R.id.anime_type).isShown());
        assertFalse(linkless.findViewById(R.id.anime_status).isShown());
        // Without its id the title can be neither bookmarked nor listed: the screen shows empty.
        Anime_ac idless = untold(Robo.serve("<html><body>" + info + "</body></html>"));
        // go_now never shows without an id, so the root view showing is the sign that loading has
        // ended.
        Robo.idleUntil("the screen shows", () -> idless.findViewById(R.id.anime_root).isShown());
        assertFalse(idless.findViewById(R.id.go_now).isShown());
    }

    /**
     * commit writes home_api synchronously, so the new screen reads the local server's address.
     * Robo.serve answers every path with the same page, so the slug without a leading slash still
     * reaches it.
     */
    private Anime_ac untold(String home_api) {
        anime.getSharedPreferences("configs", Context.MODE_PRIVATE).edit().putString("home_api", home_api).commit();
        return Robo.open(Anime_ac.class, new Intent().putExtra("slug", "category/untold-story").putExtra("title", "Untold Story"));
    }

    /**
     * Types_fg and Genres_fg both list into activityList_recyclerView, so one helper serves both.
     */
    private static RecyclerView list(Activity screen, int items) {
        return Robo.list(screen, R.id.activityList_recyclerView, items);
    }
}
