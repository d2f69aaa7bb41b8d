/*
 * Cancels the settings screen's local music scanner when the dialog closes. The scanner must exist
 * by then, since cancel is called on it without a check.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.wo.activity.SystemSettingActivity;

/**
 * 系统设置对话框关闭监听
 */
public final class SystemSettingDismissRefreshListener implements DialogInterface.OnDismissListener{

	private SystemSettingActivity activity;
	
	public SystemSettingDismissRefreshListener(SystemSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog) {
		SystemSettingActivity.getLocalMusicScanner(activity).cancel();
	}

}
