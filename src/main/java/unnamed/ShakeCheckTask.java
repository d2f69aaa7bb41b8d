/*
 * Timer task that compares the detector's last two readings and posts message 1 to its handler
 * when they differ by 3 or more in either direction.
 */
package unnamed;

import android.os.Message;

import java.util.TimerTask;

/**
 * ShakeCheckTask.java 摇一摇计时器
 */
final class ShakeCheckTask extends TimerTask
{
	// 成员变量
	private ShakeDetector detector;
	ShakeCheckTask(ShakeDetector detector)
	{
		super();
		this.detector = detector;
	}
	public final void run()
	{
		// For example, a previous reading of 2 and a current one of -1 give -3, which also posts.
		if((detector.currentValue - detector.previousValue) >= 3)
		{
			Message message = detector.handler.obtainMessage();
			message.what = 1;
			detector.handler.sendMessage(message);
		}
		else if((detector.currentValue - detector.previousValue) <= -3)
		{
			Message message = detector.handler.obtainMessage();
			message.what = 1;
			detector.handler.sendMessage(message);
		}
	}
}
