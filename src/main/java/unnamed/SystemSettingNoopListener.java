/*
 * Tip-dialog callback that ignores every selection; the activity passed in is not kept.
 */
package unnamed;

import cn.com.wo.activity.SystemSettingActivity;

/**
 * 系统设置中对话框中空回调
 */
public final class SystemSettingNoopListener implements TipDialogCallback{

	public SystemSettingNoopListener(SystemSettingActivity activity){}
	
	@Override
	public final void onSelected(int which) {
	}
}
