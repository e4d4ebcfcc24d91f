package streaming.gogoanime.tv;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import streaming.gogoanime.tv.ui.*;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    private void open(Class<? extends Activity> c) {
        Intent i = new Intent().putExtra("slug", "/x").putExtra("link", "http://127.0.0.1:1/x").putExtra("title", "t").putExtra("name", "n");
        Robolectric.buildActivity(c, i).setup();
    }
    @Test public void splash() { open(Splash_ac.class); }
    @Test public void main() { open(Main_ac.class); }
    @Test public void anime() { open(Anime_ac.class); }
    @Test public void episodes() { open(Episodes_ac.class); }
    @Test public void episode() { open(Episode_ac.class); }
    @Test public void types() { open(Types_fg.class); }
    @Test public void genres() { open(Genres_fg.class); }
    @Test public void exo() { open(ExoPlayer_ac.class); }
    @Test public void web() { open(WebPlayer_ac.class); }
}
