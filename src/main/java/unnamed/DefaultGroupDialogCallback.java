/*
 * Tracks a change request made from ManageCbrtDefaultGroupActivity using the activity's progress
 * dialog. The dialog is shown while idle and dismissed on success, failure or finish. Success
 * toasts the server's result message and calls triggerQuery so the list is fetched again; failure
 * only toasts the message. A null dialog is skipped at every stage, and nothing runs once the
 * activity is dead.
 */
package unnamed;

import cn.com.wo.activity.ManageCbrtDefaultGroupActivity;
import cn.com.wo.http.result.BaseResult;

import com.iflytek.application.WoApplication;

public final class DefaultGroupDialogCallback implements RequestCallback {

    private ManageCbrtDefaultGroupActivity activity;

    public DefaultGroupDialogCallback(ManageCbrtDefaultGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIdle() {
        if (!WoApplication.isActivityDead(activity) && ManageCbrtDefaultGroupActivity.getProgressDialog(activity) != null) {
            ManageCbrtDefaultGroupActivity.getProgressDialog(activity).dialog.show();
        }
    }

	@Override
	public final void onSuccess(BaseResult response) {
		if (!WoApplication.isActivityDead(activity)) {
			ToastHelper.show(ManageCbrtDefaultGroupActivity.getContext(activity), response.getResultmsg());
			if (ManageCbrtDefaultGroupActivity.getProgressDialog(activity) != null) {
				ManageCbrtDefaultGroupActivity.getProgressDialog(activity).dismiss();
			}
			// Re-queries only after a success, so the list is fetched again after the server
			// accepts the change.
			ManageCbrtDefaultGroupActivity.triggerQuery(activity);
		}
	}

	@Override
	public final void onFailure(String failMsg) {
		if (!WoApplication.isActivityDead(activity)) {
			ToastHelper.show(ManageCbrtDefaultGroupActivity.getContext(activity), failMsg);
			if (ManageCbrtDefaultGroupActivity.getProgressDialog(activity) != null) {
				ManageCbrtDefaultGroupActivity.getProgressDialog(activity).dismiss();
			}
		}
	}

	@Override
	public final void onFinished() {
		if (!WoApplication.isActivityDead(activity)) {
			if (ManageCbrtDefaultGroupActivity.getProgressDialog(activity) != null) {
				ManageCbrtDefaultGroupActivity.getProgressDialog(activity).dismiss();
			}
		}
	}

}
