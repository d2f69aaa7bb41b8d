/*
 * Countdown that, when it runs out, cancels the owner's loading and reports failure; its ticks do
 * nothing.
 */
package unnamed;

import android.os.CountDownTimer;

final class LyricRetryTimer extends CountDownTimer {
	private LyricDownloader owner;
	
	LyricRetryTimer(LyricDownloader owner, long millisInFuture, long countDownInterval)
	{
		// Duration and interval are fixed here at 30000 ms and 1000 ms.
		super(30000, 1000);
		this.owner = owner;
	}

    @Override
    public void onFinish() {
      owner.cancelLoading();
      owner.notifyFailed();
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
  };
