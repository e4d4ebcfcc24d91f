/*
 * Drives Main_ac's bottom navigation against SiteStub. Each test opens Main_ac with the intent the
 * splash screen starts, picks a tab and waits for its RecyclerView to reach a set item count. It
 * then checks row texts, paging by dragging past the bottom, pull-to-refresh and the intents that
 * tapped rows start. SiteStub.requests() is read before setup, so popularPages counts only the
 * page requests this test makes. The bookmarks test opens Anime_ac over Main_ac and checks the tab
 * after Main_ac resumes.
 */
package streaming.gogoanime.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import site.SiteStub;
import streaming.gogoanime.tv.ui.Anime_ac;
import streaming.gogoanime.tv.ui.Bookmarks_fg;
import streaming.gogoanime.tv.ui.Episode_ac;
import streaming.gogoanime.tv.ui.List_fg;
import streaming.gogoanime.tv.ui.Main_ac;
import streaming.gogoanime.tv.ui.Movies_fg;
import streaming.gogoanime.tv.ui.Search_fg;
import streaming.gogoanime.tv.ui.Updates_fg;

/** The main screen and its five tabs, against the site stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * Kept so tests can pause, stop, restart and resume Main_ac around another screen.
     */
    private ActivityController<Main_ac> controller;
    private Main_ac main;
    private BottomNavigationView nav;
    /**
     * Size of SiteStub's request log before this test's splash and main screen run; popularPages
     * skips that many entries.
     */
    private int requestsBefore;

    @Before
    public void openMain() throws IOException {
        requestsBefore = SiteStub.requests().size();
        // Main_ac gets the same intent the splash screen started it with.
        controller = Robolectric.buildActivity(Main_ac.class, Robo.splash()).setup();
        main = controller.get();
        nav = main.findViewById(R.id.nav_view);
    }

    /**
     * The current tab is the nav host fragment's primary navigation fragment.
     */
    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private RecyclerView list(int id, int items) {
        return Robo.list(main, id, items);
    }

    @Test
    public void theBottomItemsShowTheFiveTabs() {
        // Updates_fg shows first. The loop ends on nav_latest, so the last check confirms
        // navigation back to it.
        assertEquals(5, nav.getMenu().size());
        assertTrue(shown() instanceof Updates_fg);
        int[] items = {R.id.nav_list, R.id.nav_movies, R.id.nav_search, R.id.nav_bookmarks, R.id.nav_latest};
        List<Class<?>> tabs = Arrays.asList(List_fg.class, Movies_fg.class, Search_fg.class, Bookmarks_fg.class, Updates_fg.class);
        for (int i = 0; i < items.length; i++) {
            nav.setSelectedItemId(items[i]);
            // The always-true condition makes idleUntil run the looper for one 100 ms round,
            // enough for the tab change to commit.
            Robo.idleUntil("the tab shows", () -> true);
            assertEquals(tabs.get(i), shown().getClass());
        }
    }

    @Test
    public void latestListsTheRecentEpisodesPageByPageAndOpensOne() {
        // The first page fills the list, and the four visible rows show these titles in page
        // order.
        RecyclerView list = list(R.id.latest_recyclerView, SiteStub.PAGE_SIZE);
        assertEquals(Arrays.asList("Frost Blade Chronicles", "Star Harbor", "Iron Comet: The Movie", "Signal Lost"),
                Robo.texts(list, R.id.latest_title));
        assertEquals("Episode 5", Robo.texts(list, R.id.latest_episode).get(0));
        // A negative dy drags the finger upward, scrolling to the bottom, which makes the tab load
        // the next page and double the item count.
        Robo.drag(list, -2000);
        list(R.id.latest_recyclerView, 2 * SiteStub.PAGE_SIZE);

        // The first row opens Episode_ac with that episode's slug.
        list.getChildAt(0).performClick();
        Intent episode = Robo.started(main);
        assertEquals(Episode_ac.class.getName(), episode.getComponent().getClassName());
        assertEquals("/frost-blade-chronicles-episode-5", episode.getStringExtra("slug"));
    }

    @Test
    public void popularPagesOnRefreshesFromPageOneAndOpensATitle() throws ReflectiveOperationException {
        nav.setSelectedItemId(R.id.nav_list);
        RecyclerView list = list(R.id.list_recyclerView, SiteStub.PAGE_SIZE);
        // The released years of the first popular page, in row order.
        assertEquals(Arrays.asList("2024", "2019", "2021", "2020"), Robo.texts(list, R.id.list_released));
        Robo.drag(list, -2000);
        // Pages 2 and 3 bring the list to 8 and then 10 items, so page 3 holds two.
        list(R.id.list_recyclerView, 8);
        Robo.drag(list, -2000);
        list(R.id.list_recyclerView, 10);
        // A page past the end adds nothing and is asked for again on the next scroll.
        SwipeRefreshLayout refresh = main.findViewById(R.id.list_refresh);
        // Page 4 returns no titles: the request is made, the spinner stops and the list stays at
        // 10.
        Robo.drag(list, -2000);
        Robo.idleUntil("page 4 is asked for", () -> popularPages().contains("4") && !refresh.isRefreshing());
        Robo.drag(list, -2000);
        // A later "4" in the log than the first one shows that an empty page does not stop paging
        // on the next scroll.
        Robo.idleUntil("page 4 is asked for again", () -> popularPages().lastIndexOf("4") > popularPages().indexOf("4"));
        Robo.idleUntil("page 4 is in", () -> !refresh.isRefreshing());
        list(R.id.list_recyclerView, 10);

        // A downward pull on the refresh layout; endAnimations draws frames past the spinner's
        // animation, which is when the refresh fires.
        Robo.drag(refresh, 2000);
        Robo.endAnimations(refresh);
        // Any "1" after index 0 is a second request for page 1. The list then holds one page
        // again, so a refresh replaces the items rather than adding to them.
        Robo.idleUntil("page 1 is asked for again", () -> popularPages().lastIndexOf("1") > 0);
        list = list(R.id.list_recyclerView, SiteStub.PAGE_SIZE);

        // The first popular row is Star Harbor, passed on with its category slug and title.
        list.getChildAt(0).performClick();
        Intent anime = Robo.started(main);
        assertEquals(Anime_ac.class.getName(), anime.getComponent().getClassName());
        assertEquals("/category/star-harbor", anime.getStringExtra("slug"));
        assertEquals("Star Harbor", anime.getStringExtra("title"));
    }

    @Test
    public void popularReadsEachPageOnceThoughTheBottomIsReachedAgainWhileItLoads() {
        nav.setSelectedItemId(R.id.nav_list);
        RecyclerView list = list(R.id.list_recyclerView, SiteStub.PAGE_SIZE);
        SwipeRefreshLayout refresh = main.findViewById(R.id.list_refresh);
        // Two drags whose scrolls settle at the bottom at once, before the first page is in.
        for (int i = 0; i < 2; i++) {
            Robo.drag(list, -2000);
            list.stopScroll();
        }
        Robo.idleUntil("the spinner stops", () -> !refresh.isRefreshing());
        // One more second of wall time lets any duplicate request reach the log before the
        // assertions.
        long end = System.currentTimeMillis() + 1000;
        Robo.idleUntil("a second passes, for any page still on its way", () -> System.currentTimeMillis() > end);
        // Exactly pages 1 and 2, and two pages of items: the second bottom reach during the load
        // did not request page 2 again.
        assertEquals(Arrays.asList("1", "2"), popularPages());
        assertEquals(2 * SiteStub.PAGE_SIZE, list.getAdapter().getItemCount());
    }

    /** The page numbers of the popular pages asked for in this test, in order. */
    private List<String> popularPages() {
        // Keeps only this test's requests for the popular page and strips the prefix, so
        // "/popular.html?page=3" becomes "3".
        return SiteStub.requests().stream().skip(requestsBefore).filter(r -> r.startsWith("/popular.html?page="))
                .map(r -> r.substring("/popular.html?page=".length())).collect(Collectors.toList());
    }

    @Test
    public void moviesListsTheMoviesOnly() {
        // The movies tab uses the same list_recyclerView id as the popular tab, filled here with
        // two movies.
        nav.setSelectedItemId(R.id.nav_movies);
        assertEquals(Arrays.asList("Iron Comet: The Movie", "Paper Lantern Night"),
                Robo.texts(list(R.id.list_recyclerView, 2), R.id.list_title));
    }

    @Test
    public void searchListsTheTitlesThatMatch() {
        nav.setSelectedItemId(R.id.nav_search);
        // The keyword is sent to the site and the list shows the two titles it answers with.
        search("comet");
        assertEquals(Arrays.asList("Iron Comet: The Movie", "Comet Tail Racers"),
                Robo.texts(list(R.id.search_recyclerView, 2), R.id.list_title));
        // An empty keyword lists what the site answers: its first page of every title.
        search("");
        // An empty keyword is still sent rather than ignored, and the answer fills a full page.
        list(R.id.search_recyclerView, SiteStub.PAGE_SIZE);
    }

    /**
     * Waits for the search field, because the tab's views exist only after the selection commits.
     * It then sets the text and fires IME_ACTION_SEARCH, as the keyboard's search key would.
     */
    private void search(String keyword) {
        Robo.idleUntil("the search tab shows", () -> main.findViewById(R.id.search_editText) != null);
        EditText text = main.findViewById(R.id.search_editText);
        text.setText(keyword);
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void bookmarksShowTheEmptyImageThenATitleBookmarkedOnItsScreen() {
        nav.setSelectedItemId(R.id.nav_bookmarks);
        // The test starts with no bookmarks, so the tab shows its empty image.
        Robo.idleUntil("the empty image shows", () -> main.findViewById(R.id.empty) != null
                && main.findViewById(R.id.empty).getVisibility() == View.VISIBLE);

        // Main_ac is paused and stopped while Anime_ac is open, as when a screen opens over it,
        // and restarted afterwards.
        controller.pause().stop();
        Anime_ac anime = Robo.open(Anime_ac.class, new Intent().putExtra("slug", "/category/whisker-cafe"));
        Robo.idleUntil("the title shows", () -> anime.findViewById(R.id.go_now).isShown());
        anime.<androidx.appcompat.widget.Toolbar>findViewById(R.id.anime_toolbar).getMenu()
                .performIdentifierAction(R.id.favorite, 0);
        controller.restart().resume();

        // After resuming, the tab has reread the bookmarks: the empty image is gone and the new
        // title is listed.
        assertEquals(View.GONE, main.findViewById(R.id.empty).getVisibility());
        assertEquals(Arrays.asList("Whisker Cafe"), Robo.texts(list(R.id.favorite_recyclerView, 1), R.id.list_title));
    }
}
