/*
 * Runs the version-check screen through a request. While idle it shows a progress dialog and hides
 * the update control, and success or failure then closes the dialog. On success the result is
 * stored on the activity and its need-update value is passed to handleVersionCheckResult. A null
 * result shows a toast saying the server sent no comparison data, and a failure shows the error
 * text.
 */
package unnamed;

import cn.com.wo.activity.SettingVersionInfoActivity;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.VersionResult;

import com.iflytek.application.WoApplication;

/**
 * 版本检测结果的callback
 */
public final class VersionCheckCallback implements RequestCallback{

	private SettingVersionInfoActivity activity;
	
	public VersionCheckCallback(SettingVersionInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onIdle() {
		SettingVersionInfoActivity.showDialog(activity, activity.getString(com.iflytek.womusicclient.R.string.version_info), "查看版本信息中...");
		SettingVersionInfoActivity.setUpdateVisibility(activity, false);
	}

	@Override
	public final void onFinished() {}

	@Override
	public final void onSuccess(BaseResult result) {
		if (!WoApplication.isActivityDead(activity)) {
			// onFinished does nothing, so each outcome closes the dialog itself.
			if (SettingVersionInfoActivity.getDialog(activity) != null) {
				SettingVersionInfoActivity.getDialog(activity).dismiss();
			}
			SettingVersionInfoActivity.setVersionResult(activity, (VersionResult)result);
			if (SettingVersionInfoActivity.getVersionResult(activity) != null) {
				activity.handleVersionCheckResult(SettingVersionInfoActivity.getVersionResult(activity).getNeedupdate());
			} else {
				ToastHelper.show(activity, "服务端无版本比对信息返回");
			}
		}
	}

	@Override
	public final void onFailure(String error) {
		if (!WoApplication.isActivityDead(activity)) {
			if (SettingVersionInfoActivity.getDialog(activity) != null) {
				SettingVersionInfoActivity.getDialog(activity).dismiss();
			}
			ToastHelper.show(activity, error);
		}

	}

}
