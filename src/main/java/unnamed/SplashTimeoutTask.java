/*
 * When the timer fires, leaves the splash screen. It goes to the first-run index page if the
 * first-run flag is set, otherwise to the main screen, and finishes the splash activity in both
 * cases.
 */
package unnamed;

import cn.com.wo.activity.SplashActivity;

import java.util.TimerTask;

/**
 * 启动页定时跳转任务
 */
public final class SplashTimeoutTask extends TimerTask{

	private SplashActivity activity;
	
	public SplashTimeoutTask(SplashActivity activity) {
		super();
		this.activity = activity;
	}
	
	public final void run() {
		if (SplashActivity.readFirstRunFlag(activity)) {
			SplashActivity.launchFirstIndex(activity);
		} else {
			SplashActivity.skipToMain(activity);
		}
		activity.finish();
	}

}
