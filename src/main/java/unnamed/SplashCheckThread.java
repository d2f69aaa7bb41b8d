/*
 * Creates the home-screen shortcut on its own thread, passing ShortcutCreator the application
 * context and false.
 */
package unnamed;

import cn.com.wo.activity.SplashActivity;

/**
 * 启动页后台线程
 */
public final class SplashCheckThread extends Thread{

	private SplashActivity activity;
	
	public SplashCheckThread(SplashActivity activity) {
		super();
		this.activity = activity;
	}
	
	public final void run(){
		final ShortcutCreator shortcutCreater = new ShortcutCreator(activity.getApplicationContext(), false);
		shortcutCreater.createShortcut();
	}
}
