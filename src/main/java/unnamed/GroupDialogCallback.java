/*
 * Tracks a change request made from ManageCbrtGroupActivity using the activity's progress dialog.
 * The dialog is shown while idle and dismissed on success, failure or finish. Success toasts the
 * server's result message and calls triggerQuery so the group list is fetched again; failure only
 * toasts the message. A null dialog is skipped at every stage, and nothing runs once the activity
 * is dead.
 */
package unnamed;

import cn.com.wo.activity.ManageCbrtGroupActivity;
import cn.com.wo.http.result.BaseResult;

import com.iflytek.application.WoApplication;

public final class GroupDialogCallback implements RequestCallback {

    private ManageCbrtGroupActivity activity;

    public GroupDialogCallback(ManageCbrtGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIdle() {
        if (!WoApplication.isActivityDead(activity) && ManageCbrtGroupActivity.getProgressDialog(activity) != null) {
            ManageCbrtGroupActivity.getProgressDialog(activity).dialog.show();
        }
    }

    @Override
    public final void onSuccess(BaseResult response) {
        if (!WoApplication.isActivityDead(activity)) {
        	ToastHelper.show(ManageCbrtGroupActivity.getContext(activity), response.getResultmsg());
        	if (ManageCbrtGroupActivity.getProgressDialog(activity) != null) {
                ManageCbrtGroupActivity.getProgressDialog(activity).dismiss();
            }
            // Re-queries only after a success, so the list is fetched again after the server
            // accepts the change.
            ManageCbrtGroupActivity.triggerQuery(activity);
        }
    }

    @Override
    public final void onFailure(String failMsg) {
        if (!WoApplication.isActivityDead(activity)) {
        	ToastHelper.show(ManageCbrtGroupActivity.getContext(activity), failMsg);
        	if (ManageCbrtGroupActivity.getProgressDialog(activity) != null) {
                ManageCbrtGroupActivity.getProgressDialog(activity).dismiss();
            }
        }
    }

    @Override
    public final void onFinished() {
        if (!WoApplication.isActivityDead(activity) && ManageCbrtGroupActivity.getProgressDialog(activity) != null) {
            ManageCbrtGroupActivity.getProgressDialog(activity).dismiss();
        }
    }

}
