package unnamed;

import android.content.DialogInterface;

import cn.com.wo.activity.SystemSettingActivity;

/**
 * 系统设置对话框关闭监听
 */
public final class SystemSettingDismissListener implements DialogInterface.OnDismissListener{

	private SystemSettingActivity activity;
	
	public SystemSettingDismissListener(SystemSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog) {
		// Tells the local music scanner its dialog is gone, whichever way the dialog was closed.
		// Without a memory card the dialog closes before any scanner was made.
		if (SystemSettingActivity.getLocalMusicScanner(activity) != null) {
			SystemSettingActivity.getLocalMusicScanner(activity).cancel();
		}
	}
}
