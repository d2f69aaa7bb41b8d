/*
 * Tracks a ring-group change request for ManageRingGroupActivity. A progress dialog is shown while
 * idle and dismissed on success, failure or finish, with a toast of the result's message or the
 * failure reason. On success it calls triggerQuery. Each step is skipped once the activity is
 * dead, and the dialog is touched only when non-null.
 */
package unnamed;

import cn.com.wo.activity.ManageRingGroupActivity;
import cn.com.wo.http.result.BaseResult;

import com.iflytek.application.WoApplication;

public final class ManageRingGroupErrorCallback implements RequestCallback {
    private ManageRingGroupActivity activity;

    public ManageRingGroupErrorCallback(ManageRingGroupActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onIdle() {
        if (!WoApplication.isActivityDead(activity)) {
            if (ManageRingGroupActivity.getProgressDialog(activity) != null) {
                ManageRingGroupActivity.getProgressDialog(activity).dialog.show();
            }
        }
    }

    @Override
    public final void onSuccess(BaseResult result) {
        if (!WoApplication.isActivityDead(activity)) {
            // The toast shows the text carried by the result itself, so the user sees that message
            // even on success.
            ToastHelper.show(activity, result.getResultmsg());
            if (ManageRingGroupActivity.getProgressDialog(activity) != null) {
                ManageRingGroupActivity.getProgressDialog(activity).dismiss();
            }
            ManageRingGroupActivity.triggerQuery(activity);
        }
    }

    @Override
    public final void onFailure(String reason) {
        if (!WoApplication.isActivityDead(activity)) {
            ToastHelper.show(activity, reason);
            if (ManageRingGroupActivity.getProgressDialog(activity) != null) {
                ManageRingGroupActivity.getProgressDialog(activity).dismiss();
            }
        }
    }

    @Override
    public final void onFinished() {
        if (!WoApplication.isActivityDead(activity)) {
            if (ManageRingGroupActivity.getProgressDialog(activity) != null) {
                ManageRingGroupActivity.getProgressDialog(activity).dismiss();
            }
        }
    }
}
