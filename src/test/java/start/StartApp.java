package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import cn.com.wo.activity.FirstIndexActivity;
import cn.com.wo.v4.activity.MainActivity41;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import jobs.playback.PlayerTest;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import unnamed.AccountTipManager;
import unnamed.FlowTipManager;
import unnamed.FlushScreenManager2;

/**
 * The start command (README "Start"), on Robolectric as the host: starts the server replacement,
 * then the app's process (so its config request reaches the server), launches the launcher
 * activity the manifest names and lets the app's own start run - splash, first-run guide (swiped
 * through as a user does), main screen - and prints each screen it reached: the activity and its
 * visible texts, and the dialogs shown over the main screen. As a test: the first start
 * passes the guide and ends on the main screen with the Recommend page filled from the server.
 */
@LazyApplication(LazyLoad.ON)
public class StartApp extends PlayerTest {

    @Before
    public void freshStart() throws ReflectiveOperationException {
        freshProcess();
    }

    /** Drops the splash entries and start tips an earlier test's start kept in memory, as a new process has none. */
    public static void freshProcess() throws ReflectiveOperationException {
        for (Class<?> c : new Class<?>[] {FlushScreenManager2.class, AccountTipManager.class, FlowTipManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Test
    public void start() throws Exception {
        List<Activity> screens = walk(context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
        StringBuilder out = new StringBuilder("\n---- the app's start, screen by screen\n");
        for (Activity screen : screens) {
            out.append(screen.getClass().getName()).append("\n  texts: ").append(texts(screen)).append('\n');
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                out.append("  dialog: ").append(texts(d.getWindow().getDecorView())).append('\n');
            }
        }
        System.out.println(out);
        assertEquals(List.of("SplashActivity", "FirstIndexActivity", "MainActivity41"), names(screens));
        // song lists, charts and radios of the server's catalogue
        assertTrue(texts(screens.get(2)).containsAll(List.of("星空时光", "新歌榜", "清晨电台")));
    }

    /** Opens the screen the intent names and each one it leads to, up to the main screen, which it lets load. */
    public static List<Activity> walk(Intent intent) throws Exception {
        List<Activity> screens = new ArrayList<>();
        do {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            screens.add(c.get());
            intent = c.get() instanceof MainActivity41 ? null : next(c.get());
            if (c.get().isFinishing()) {
                // as the system does with a finished screen
                c.pause().stop().destroy();
            }
        } while (intent != null);
        settle(screens.get(screens.size() - 1));
        return screens;
    }

    public static List<String> names(List<Activity> screens) {
        List<String> names = new ArrayList<>();
        for (Activity a : screens) {
            names.add(a.getClass().getSimpleName());
        }
        return names;
    }

    /** The activity the screen starts by itself, or (on the guide) once the user swipes through its pages. */
    public static Intent next(Activity screen) throws InterruptedException {
        for (int i = 0; i < 100 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
            if (screen instanceof FirstIndexActivity) {
                swipeLeft(screen, 400, 300);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return nextStarted(screen);
    }

    /** A finger drawn 300 px leftwards from (x, y). */
    public static void swipeLeft(Activity a, float x, float y) {
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x - 150, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x - 300, y, 0));
    }

    /** Lets the screen load until its texts stay the same for a second. */
    static void settle(Activity screen) throws InterruptedException {
        List<String> last = texts(screen);
        for (int same = 0, i = 0; same < 10 && i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            List<String> now = texts(screen);
            same = now.equals(last) ? same + 1 : 0;
            last = now;
        }
    }
}
