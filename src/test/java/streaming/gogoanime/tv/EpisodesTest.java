/*
 * Checks, under Robolectric, a title's episode list, an episode's screen and the web player
 * against SiteStub's pages. The tests open screens with the same extras the app passes, then wait
 * for views to show. They check texts, icons and the intents each tap starts. History, sort order,
 * the server list, the next, previous and title links, and the exo switch are each covered.
 */
package streaming.gogoanime.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;

import site.SiteStub;
import streaming.gogoanime.tv.extra.HistoryDB;
import streaming.gogoanime.tv.ui.Anime_ac;
import streaming.gogoanime.tv.ui.Episode_ac;
import streaming.gogoanime.tv.ui.Episodes_ac;
import streaming.gogoanime.tv.ui.ExoPlayer_ac;
import streaming.gogoanime.tv.ui.WebPlayer_ac;

/** A title's episode list, an episode's screen and the web player. */
@RunWith(RobolectricTestRunner.class)
public class EpisodesTest {

    /**
     * Waits for episode_root to show, since the screen fills in only after its page has loaded.
     */
    private static Episode_ac episode(String slug) {
        Episode_ac episode = Robo.open(Episode_ac.class, new Intent().putExtra("slug", slug));
        Robo.idleUntil("the episode shows", () -> episode.findViewById(R.id.episode_root).isShown());
        return episode;
    }

    @Test
    public void theListMarksTheOpenedEpisodesSortsAndOpensOne() throws IOException {
        // Run first in each test so the config the screens read is in place.
        Robo.splash();
        // Opened from the latest list, whose slugs start with "/".
        episode("/star-harbor-episode-2");
        // As go_now on the title's screen opens it.
        Episodes_ac episodes = Robo.open(Episodes_ac.class, new Intent().putExtra("anime_id", 101).putExtra("title", "Star Harbor"));
        RecyclerView list = episodes.findViewById(R.id.episodes_recyclerView);
        // Title 101 has four episodes in SiteStub, so the wait ends when all four rows are bound.
        Robo.idleUntil("the episodes show", () -> list.isShown() && list.getChildCount() == 4);
        // The list starts with the newest episode first.
        assertEquals(Arrays.asList("4", "3", "2", "1"), Robo.texts(list, R.id.episodes_number));
        assertEquals("SUB", Robo.texts(list, R.id.episodes_type).get(0));
        for (int i = 0; i < 4; i++) {
            ImageView icon = list.getChildAt(i).findViewById(R.id.history_icon);
            // Only the third row, episode 2, the one opened above, shows the explored icon; the
            // others show the unexplored one.
            assertEquals(i == 2 ? R.drawable.explored_ic : R.drawable.not_explored_ic,
                    shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        // Each sort tap flips the order: the first makes it ascending, the second restores
        // descending.
        sort(episodes, list, "1", "2", "3", "4");
        sort(episodes, list, "4", "3", "2", "1");

        list.getChildAt(1).performClick();
        Intent opened = Robo.started(episodes);
        assertEquals(Episode_ac.class.getName(), opened.getComponent().getClassName());
        // Row 1 in descending order is episode 3, and its slug goes out without a leading slash.
        assertEquals("star-harbor-episode-3", opened.getStringExtra("slug"));
    }

    @Test
    public void labelsThatAreNoPlainNumberSortByTheirFirstNumber() throws IOException {
        Robo.splash();
        StringBuilder html = new StringBuilder("<ul id=\"episode_related\">");
        // Labels that are not plain numbers; each href starts with a space before the slash.
        for (String label : new String[]{"3", "Special", "1-2", "2.5"}) {
            html.append("<li><a href=\" /untold-episode-").append(label).append("\"><div class=\"name\"><span>EP</span> ")
                    .append(label).append("</div><div class=\"cate\">SUB</div></a></li>");
        }
        // eps_link is set to the served page's address plus "?id=", in place of the address the
        // config gave.
        RuntimeEnvironment.getApplication().getSharedPreferences("configs", Context.MODE_PRIVATE).edit()
                .putString("eps_link", Robo.serve(html + "</ul>") + "?id=").commit();
        Episodes_ac episodes = Robo.open(Episodes_ac.class, new Intent().putExtra("anime_id", 201).putExtra("title", "Untold"));
        RecyclerView list = Robo.list(episodes, R.id.episodes_recyclerView, 4);
        // Ascending, "Special" has no number and comes first; "1-2", "2.5" and "3" follow by their
        // first numbers 1, 2 and 3. Descending is the exact reverse.
        sort(episodes, list, "Special", "1-2", "2.5", "3");
        sort(episodes, list, "3", "2.5", "1-2", "Special");
    }

    /** Taps sort, and waits for the episodes to read in this order. */
    private static void sort(Episodes_ac episodes, RecyclerView list, String... order) {
        ((Toolbar) episodes.findViewById(R.id.episodes_toolbar)).getMenu().performIdentifierAction(R.id.sort, 0);
        // Waits on the first label only, then checks the whole order.
        Robo.idleUntil("the list is sorted", () -> Robo.texts(list, R.id.episodes_number).get(0).equals(order[0]));
        assertEquals(Arrays.asList(order), Robo.texts(list, R.id.episodes_number));
    }

    @Test
    public void theEpisodeListsItsServersAndLinksAndIsRecorded() throws IOException {
        Robo.splash();
        Episode_ac episode = episode("star-harbor-episode-2");
        assertEquals("Star Harbor Episode 2", ((TextView) episode.findViewById(R.id.episode_title)).getText().toString());
        // Opening the screen is enough for HistoryDB to hold the slug.
        assertTrue(new HistoryDB(episode).isExplored("star-harbor-episode-2"));
        // Without exo in the config the watch button stays hidden and the servers are listed
        // instead.
        assertEquals(View.GONE, episode.findViewById(R.id.watch_ep).getVisibility());
        // The vidstreaming server is one that the screen leaves out.
        RecyclerView servers = episode.findViewById(R.id.episode_recyclerView);
        assertEquals(Arrays.asList("MIRROR", "BACKUP"), Robo.texts(servers, R.id.server_itm_title));

        servers.getChildAt(0).findViewById(R.id.server_itm_watch).performClick();
        Intent web = Robo.started(episode);
        assertEquals(WebPlayer_ac.class.getName(), web.getComponent().getClassName());
        // SiteStub.start() gives the base address the embed paths are built on.
        String link = SiteStub.start() + "/embed/mirror/star-harbor-episode-2";
        assertEquals(link, web.getStringExtra("link"));
        WebPlayer_ac player = Robo.open(WebPlayer_ac.class, web);
        // The player's WebView loads the passed link unchanged.
        assertEquals(link, shadowOf((WebView) player.findViewById(R.id.webView)).getLastLoadedUrl());
        Robo.assertOneTimerWhileOpen(WebPlayer_ac.class, web);

        episode.findViewById(R.id.next).performClick();
        // The next and previous links keep the leading slash of the page's hrefs.
        assertEquals("/star-harbor-episode-3", Robo.started(episode).getStringExtra("slug"));
        episode.findViewById(R.id.prev).performClick();
        assertEquals("/star-harbor-episode-1", Robo.started(episode).getStringExtra("slug"));
        episode.findViewById(R.id.anime_infos).performClick();
        Intent anime = Robo.started(episode);
        assertEquals(Anime_ac.class.getName(), anime.getComponent().getClassName());
        // The title link opens Anime_ac with the category page's path as its slug.
        assertEquals("/category/star-harbor", anime.getStringExtra("slug"));
    }

    @Test
    public void withExoOnWatchOpensThePlayer() throws IOException {
        Robo.splash(c -> c.addProperty("exo", true));
        Episode_ac episode = episode("/lantern-keeper-episode-4");
        // With exo on, the server list and the next link are hidden.
        assertEquals(View.GONE, episode.findViewById(R.id.episode_recyclerView).getVisibility());
        assertEquals(View.GONE, episode.findViewById(R.id.next).getVisibility());
        episode.findViewById(R.id.watch_ep).performClick();
        Intent player = Robo.started(episode);
        assertEquals(ExoPlayer_ac.class.getName(), player.getComponent().getClassName());
        // The player gets the slug as passed, leading slash included, and the title read from the
        // page.
        assertEquals("/lantern-keeper-episode-4", player.getStringExtra("slug"));
        assertEquals("The Lantern Keeper Episode 4", player.getStringExtra("title"));
    }
}
