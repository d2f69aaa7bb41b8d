/*
 * Confirm handler for the login prompt.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.LoginActivity;
import cn.com.wo.v4.activity.SonglistDetailActivity;

/**
 * 赞歌单的弹出框
 * 
 * 
 */
public final class SonglistLoginDialogAction implements ConfirmCallback {
	
	private SonglistDetailActivity activity;
	private MenuItem2 request;

	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	public SonglistLoginDialogAction(SonglistDetailActivity activity, MenuItem2 request) {
		this.activity = activity;
		this.request = request;
	}

	/**
	 * 弹框确定点击
	 */
	@Override
	public final void onConfirm() {
		// The menu request is registered with MenuManager, together with a SonglistLoginCallback
		// and a null third argument, before LoginActivity is started.
		MenuManager.getInstance().configure(
				new SonglistLoginCallback(this), 
				request, 
				null);
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public final void onCancel() {
		//do nothing
	}
}
