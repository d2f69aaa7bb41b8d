/*
 * Content observer bound to a LoginActivity: on each reported change it calls the activity's
 * sendMessage with a fixed number, unless LoginActivity.isLoginPending reports a pending login.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import cn.com.wo.activity.LoginActivity;

/**
 * 内容变化监听
 */
public final class LoginObserver extends ContentObserver {
	private LoginActivity activity;

	public LoginObserver(LoginActivity activity, Handler handler) {
		super(handler);
		this.activity = activity;
	}

	@Override
	public final void onChange(boolean selfChange) {
		super.onChange(selfChange);
		if (!LoginActivity.isLoginPending(this.activity)) {
			this.activity.sendMessage("10655158");
		}
	}

}
