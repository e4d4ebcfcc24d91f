/*
 * Exercises BookmarkedDB and HistoryDB directly on the Robolectric application context, through
 * their boolean results. Bookmarks refuse a second insert of the same id and report removing only
 * an id they hold. History accepts the same slug again.
 */
package streaming.gogoanime.tv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import streaming.gogoanime.tv.extra.BookmarkedDB;
import streaming.gogoanime.tv.extra.HistoryDB;

/** The bookmarks and the episode history. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void aTitleIsBookmarkedOnceAndOnlyAKnownOneIsRemoved() {
        BookmarkedDB bookmarks = new BookmarkedDB(RuntimeEnvironment.getApplication());
        // The first insert of id 104 returns true; a second with the same id returns false.
        assertTrue(bookmarks.FavoriseIt(104, "/category/whisker-cafe", "Whisker Cafe", "poster", "2020"));
        assertFalse(bookmarks.FavoriseIt(104, "/category/whisker-cafe", "Whisker Cafe", "poster", "2020"));
        assertFalse(bookmarks.isFavorised(105));
        // Removing id 105, which was never added, returns false and leaves 104 in place.
        assertFalse(bookmarks.RemoveFavorite(105));
        assertTrue(bookmarks.RemoveFavorite(104));
        assertFalse(bookmarks.isFavorised(104));
    }

    @Test
    public void anEpisodeOpenedTwiceIsStillExplored() {
        HistoryDB history = new HistoryDB(RuntimeEnvironment.getApplication());
        assertFalse(history.isExplored("signal-lost-episode-1"));
        assertTrue(history.ExploreIt("signal-lost-episode-1"));
        // Unlike FavoriseIt, a repeated ExploreIt on the same slug still returns true.
        assertTrue(history.ExploreIt("signal-lost-episode-1"));
        assertTrue(history.isExplored("signal-lost-episode-1"));
        // Matches on the whole slug: episode 1 being explored does not mark episode 2.
        assertFalse(history.isExplored("signal-lost-episode-2"));
    }
}
