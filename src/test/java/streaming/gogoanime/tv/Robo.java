package streaming.gogoanime.tv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import site.SiteStub;
import streaming.gogoanime.tv.ui.Splash_ac;

/** Test helpers: the app's work runs on real threads and reports on the paused main looper. */
final class Robo {
    private Robo() {
    }

    /** Runs the main looper, its clock advancing, until the condition holds (20 s at most). */
    static void idleUntil(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, because the app's work runs on real threads. idleFor
        // only moves the paused looper's own clock, 100 ms per round.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Lets the worker threads progress between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the flag set. Every later sleep then throws at once, so the loop spins
                // until the condition holds or the deadline passes.
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting until " + what);
    }

    /** Hosts config.json, changed as the edit says, on the stand-in's file host. */
    static void host(Consumer<JsonObject> edit) throws IOException {
        SiteStub.routeHttpsHere();
        // Each call starts again from the served config, so edits never carry over from one call
        // to the next.
        JsonObject config = JsonParser.parseString(SiteStub.config()).getAsJsonObject();
        edit.accept(config);
        SiteStub.host(config.toString());
    }

    /** Runs the splash screen against the served config; returns the intent it moves on with. */
    static Intent splash() throws IOException {
        return splash(config -> {
        });
    }

    /** The same against config.json changed as the edit says. */
    static Intent splash(Consumer<JsonObject> edit) throws IOException {
        // host(null) runs in finally, even when no activity starts in time. Otherwise the next
        // screen opened would still read this config.
        host(edit);
        try {
            return started(Robolectric.buildActivity(Splash_ac.class).setup().get());
        } finally {
            SiteStub.host(null);
        }
    }

    /**
     * A page that the stand-in's catalogue has no place for, served as it stands at every path of
     * a server of its own on this machine; returns that server's address, ending in "/".
     */
    static String serve(String html) throws IOException {
        // Port 0 lets the system choose a free port. The address returned is read back from the
        // bound server.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The length sent is the UTF-8 byte count, not the char count: "é" is one char but two
            // bytes.
            byte[] body = html.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Opens the screen, pauses, stops and resumes it, then closes it: one java.util.Timer of its
     * own runs while it is open, and none once it is gone.
     */
    static void assertOneTimerWhileOpen(Class<? extends Activity> screen, Intent intent) {
        // Counts every thread in the JVM named "Timer-…", the default name of a java.util.Timer
        // thread. So the check is against the count before, not against zero.
        long before = timers();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        // Leaving and coming back twice, once through stop and restart, must not start a second
        // timer.
        controller.pause().resume().pause().stop().restart().start().resume();
        idleUntil("one timer runs", () -> timers() == before + 1);
        controller.pause().stop().destroy();
        idleUntil("no timer of the screen runs", () -> timers() == before);
    }

    private static long timers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next activity that this one starts, once it has. */
    static Intent started(Activity activity) {
        // Peeks first so the intent is taken off the queue only once it exists. getNext removes
        // it, so a later call waits for a further start.
        idleUntil("an activity is started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The screen's list with this id, once it shows this many items. */
    static RecyclerView list(Activity screen, int id, int items) {
        idleUntil("the list holds " + items + " items", () -> {
            RecyclerView list = screen.findViewById(id);
            // getChildCount() > 0 waits for rows to be laid out, not just counted by the adapter,
            // so texts() has views to read.
            return list != null && list.isShown() && list.getAdapter().getItemCount() == items && list.getChildCount() > 0;
        });
        return screen.findViewById(id);
    }

    /** The texts that the list's rows show in their view with this id. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Reads only the laid-out rows, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Draws the group's animated children at a time past their animations' end, as a real
     * screen's frames would: Robolectric draws none, and a pull-to-refresh acts when its
     * spinner's animation ends.
     */
    static void endAnimations(ViewGroup group) throws ReflectiveOperationException {
        // This draw overload is not public; it is the per-child draw that steps a view's Animation
        // to the given time.
        Method draw = View.class.getDeclaredMethod("draw", Canvas.class, ViewGroup.class, long.class);
        draw.setAccessible(true);
        // A 1×1 bitmap is enough: no pixels are checked, only the drawing that advances the
        // animations.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 60 s past now is taken to be past the end of every animation drawn here.
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < group.getChildCount(); i++) {
            // The frame that starts the animation, the one that ends it, and the one after.
            for (long time : new long[]{now, now + 60_000, now + 60_001}) {
                if (group.getChildAt(i).getAnimation() != null) {
                    draw.invoke(group.getChildAt(i), canvas, group, time);
                }
            }
        }
    }

    /** A finger dragged down (dy > 0) or up over the view, and lifted. */
    static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // Starts at the view's centre; a dy of -2000 ends far above the view, as a quick upward
        // fling.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10 ms apart, then the lift at 200 ms: a dy of -2000 moves 200 px per step.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
