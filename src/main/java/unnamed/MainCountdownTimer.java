/*
 * CountDownTimer that passes each one-second tick to CountdownManager's listeners. When it
 * finishes, it zeroes the time left and calls MainActivity41.finishMain instead of notifying the
 * listeners.
 */
package unnamed;

import android.os.CountDownTimer;

import cn.com.wo.v4.activity.MainActivity41;

public final class MainCountdownTimer extends CountDownTimer {

	private CountdownManager manager;

	public MainCountdownTimer(CountdownManager manager,long millisInFuture, long countDownInterval) {
		// The interval argument is ignored; ticks come every 1000 ms.
		super(millisInFuture, 1000);
		this.manager = manager;
	}

	@Override
	public void onFinish() {
		manager.remainingMillis = 0;
		MainActivity41.finishMain();
	}

	@Override
	public void onTick(final long millisUntilFinished) {
		manager.remainingMillis = millisUntilFinished;
		if (manager.listeners != null) {
			int size = manager.listeners.size();
			for (int i = 0; i < size; i++) {
				manager.listeners.get(i).onTick(
						millisUntilFinished);
			}
		}
	}
}
