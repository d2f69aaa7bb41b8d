/*
 * Runs a one-second countdown for a BaseConfirmDialog on the handler's thread: message 0 starts
 * it, message 1 ticks and message 2 ends it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class CountdownHandler2 extends Handler {

    private BaseConfirmDialog owner;
    private int remainingSeconds = 0;

    CountdownHandler2(BaseConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Starting from 60, the owner receives setCountdown with 60, 59, down to 1 on
                // successive ticks, then setCountdown(-1, true) about 61 seconds after message 0.
                remainingSeconds = 60;
                sendEmptyMessageDelayed(1, 1000L);
                break;
            case 1:
                if (remainingSeconds > 0) {
                    owner.setCountdown(remainingSeconds, false);
                    remainingSeconds--;
                    sendEmptyMessageDelayed(1, 1000L);
                } else {
                    sendEmptyMessage(2);
                }
                break;
            case 2:
                owner.setCountdown(-1, true);
                break;
        }
    }

}
