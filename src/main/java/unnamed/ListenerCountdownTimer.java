/*
 * CountDownTimer that copies the time left into CountdownManager and passes each tick, and the
 * finish, on to the manager's listeners.
 */
package unnamed;

import android.os.CountDownTimer;

final class ListenerCountdownTimer extends CountDownTimer {
    private CountdownManager manager;

    ListenerCountdownTimer(CountdownManager manager,long millisInFuture , long countDownInterval) {
        // The passed interval is ignored; ticks are always one second apart.
        super(millisInFuture, 1000);
        this.manager = manager;
    }
    
    @Override
    public final void onFinish(){
        // Zeroed before the listeners run, so they see the finished state.
        this.manager.remainingMillis = 0;
        if (this.manager.listeners != null) {
            // The size is read once, so a listener added during a callback is first called on the
            // next tick.
            int size = this.manager.listeners.size();
            for (int i = 0; i < size; i ++) {
                this.manager.listeners.get(i).onFinish();
            }
        }
    }
    @Override
    public final void onTick(final long millisUntilFinished) {
        this.manager.remainingMillis = millisUntilFinished;
        if (this.manager.listeners != null) {
            int size = this.manager.listeners.size();
            for (int i = 0; i < size; i ++) {
                this.manager.listeners.get(i).onTick(millisUntilFinished);
            }
        }
    }
}
