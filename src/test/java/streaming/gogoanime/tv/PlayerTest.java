/*
 * Plays an episode on ExoPlayer_ac end to end, then works its on-screen controls. It first runs
 * the splash flow, which saves the served config to preferences. It then opens the screen with the
 * slug and title extras and polls the player's current media item. The item must become the main
 * HLS playlist under SiteStub.start()'s /hls/<slug>/ path, and then the backup playlist. Next it
 * clicks the scaling, lock, unlock, speed and back controls, checking view and player state after
 * each. It ends by checking the screen's java.util.Timer threads on a second instance built from
 * the same intent.
 */
package streaming.gogoanime.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

import site.SiteStub;
import streaming.gogoanime.tv.ui.ExoPlayer_ac;

/** The ExoPlayer screen. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Gives "" rather than null before any item is set, so the idleUntil conditions can call
     * equals on the result directly.
     */
    private static String playing(Player player) {
        MediaItem item = player.getCurrentMediaItem();
        return item == null ? "" : item.localConfiguration.uri.toString();
    }

    @Test
    public void playsTheFirstSourceThenTheBackupAndDrivesItsControls() throws IOException {
        Robo.splash();
        // As the episode screen's watch button opens it.
        ExoPlayer_ac exo = Robo.open(ExoPlayer_ac.class, new Intent()
                .putExtra("slug", "/lantern-keeper-episode-4").putExtra("title", "The Lantern Keeper Episode 4"));
        // The title extra is shown unchanged in the header.
        assertEquals("The Lantern Keeper Episode 4", ((TextView) exo.findViewById(R.id.video_title)).getText().toString());
        PlayerView view = exo.findViewById(R.id.player_view);
        Player player = view.getPlayer();
        String hls = SiteStub.start() + "/hls/lantern-keeper-episode-4/";
        // Each poll idles the paused main looper for 100 ms, and the test fails if the URI has not
        // matched within 20 s.
        Robo.idleUntil("the first source is prepared", () -> playing(player).equals(hls + "main.m3u8"));
        // The stand-in has no video behind its playlists: the first source fails, the backup follows.
        Robo.idleUntil("the backup is prepared", () -> playing(player).equals(hls + "backup.m3u8"));

        // Each entry is the resize mode expected after one more click; the fourth repeats the
        // first, which checks that the cycle wraps after three modes.
        int[] modes = {AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
                AspectRatioFrameLayout.RESIZE_MODE_FIT, AspectRatioFrameLayout.RESIZE_MODE_FILL};
        String[] names = {"FILL", "ZOOM", "FIT", "FILL"};
        for (int i = 0; i < modes.length; i++) {
            exo.findViewById(R.id.exo_scaling).performClick();
            assertEquals(modes[i], view.getResizeMode());
            // After each click the log view shows the name of the mode just set.
            assertEquals(names[i], ((TextView) exo.findViewById(R.id.log)).getText().toString());
        }

        // Locking hides the controls' root as INVISIBLE, not GONE, and removes the lock button;
        // unlocking reverses both.
        exo.findViewById(R.id.lock).performClick();
        assertEquals(View.INVISIBLE, exo.findViewById(R.id.root_layout).getVisibility());
        assertEquals(View.GONE, exo.findViewById(R.id.lock).getVisibility());
        exo.findViewById(R.id.unlock).performClick();
        assertEquals(View.VISIBLE, exo.findViewById(R.id.root_layout).getVisibility());
        assertEquals(View.GONE, exo.findViewById(R.id.unlock).getVisibility());

        // The dialog opens with item 1 checked; picking item 0 sets speed 0.5. Reopening it then
        // shows item 0 checked, so the checked row follows the current speed.
        exo.findViewById(R.id.exo_playback_speed).performClick();
        AlertDialog speeds = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, speeds.getListView().getCheckedItemPosition());
        shadowOf(speeds).clickOnItem(0);
        assertEquals(0.5f, player.getPlaybackParameters().speed, 0);
        exo.findViewById(R.id.exo_playback_speed).performClick();
        assertEquals(0, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());

        exo.findViewById(R.id.video_back).performClick();
        assertTrue(exo.isFinishing());

        // A fresh instance goes through pause, stop, restart and resume; the count of "Timer-"
        // threads must rise by exactly one and fall back after destroy.
        Robo.assertOneTimerWhileOpen(ExoPlayer_ac.class, exo.getIntent());
    }
}
