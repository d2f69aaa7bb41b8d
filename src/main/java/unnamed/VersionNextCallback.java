/*
 * Opens the update screen, built by createUpdateIntent, when progress starts. Error and finish
 * reports are ignored.
 */
package unnamed;

import cn.com.wo.activity.SettingVersionInfoActivity;

/**
 * 版本更新界面跳转回调
 */
public final class VersionNextCallback implements ProgressListener2 {

	private SettingVersionInfoActivity activity;
	
	public VersionNextCallback(SettingVersionInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onError() {

	}

	@Override
	public final void onFinish(boolean checked) {
	}

	@Override
	public final void onStart() {
		activity.startActivity(activity.createUpdateIntent());
	}

}
