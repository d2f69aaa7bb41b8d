package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import java.time.Duration;

/** A finger on the screen: the swipe that opens a list row's menu, and a press on a view. */
public final class Gestures {
    private Gestures() {
    }

    /**
     * Drags a row of the list leftwards by half the list's width and lets the menu animation end.
     * The events carry screen coordinates as raw ones and list coordinates as their own.
     */
    public static void swipeLeft(ListView list, int row) {
        View child = list.getChildAt(row - list.getFirstVisiblePosition());
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        float y = at[1] + child.getTop() + child.getHeight() / 2f;
        float x = at[0] + list.getWidth() * 0.6f; // clear of the row's buttons at its right end
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(local(event(t, t, MotionEvent.ACTION_DOWN, x, y), at));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(local(event(t, t + i * 100, MotionEvent.ACTION_MOVE, x - i * list.getWidth() * 0.1f, y), at));
        }
        list.dispatchTouchEvent(local(event(t, t + 600, MotionEvent.ACTION_UP, x - list.getWidth() * 0.5f, y), at));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Presses and releases a view where it stands. */
    public static void press(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1));
        v.dispatchTouchEvent(event(t, t + 50, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MotionEvent local(MotionEvent e, int[] at) {
        e.offsetLocation(-at[0], -at[1]);
        return e;
    }

    private static MotionEvent event(long down, long time, int action, float x, float y) {
        return MotionEvent.obtain(down, time, action, x, y, 0);
    }
}
