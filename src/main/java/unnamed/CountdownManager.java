/*
 * Process-wide holder for one running countdown. start replaces any earlier timer with a
 * ListenerCountdownTimer ticking each second, which writes remainingMillis and calls the
 * registered listeners.
 */
package unnamed;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

public final class CountdownManager {
    private static CountdownManager instance;
    public long remainingMillis = 0;
    public CountDownTimer timer;
    List<CountdownListener> listeners = new ArrayList<CountdownListener>();

    public static CountdownManager getInstance() {
        // Creation is not synchronized.
        if (instance == null) {
            instance = new CountdownManager();
        }
        return instance;
    }

    public final void start(long millisInFuture) {
        remainingMillis = millisInFuture;
        // cancel resets remainingMillis to 0 when an earlier timer exists, so after a restart the
        // value reads 0 until the first tick.
        cancel();
        timer = new ListenerCountdownTimer(this, millisInFuture, 1000);
        timer.start();
    }
    
    public final void addListener(CountdownListener countdownListener) {
        // Each listener is kept only once; there is no method here to remove one.
        if (!this.listeners.contains(countdownListener)) {
            this.listeners.add(countdownListener);
        }
    }

    public final void cancel() {
        if (timer != null) {
            remainingMillis = 0;
            timer.cancel();
            timer = null;
        }
    }
}
