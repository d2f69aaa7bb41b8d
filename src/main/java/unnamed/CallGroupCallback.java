/*
 * Reflects the progress of a call-group request in ManageCallGroupActivity: onIdle shows the
 * activity's progress dialog, and success, failure and finish each dismiss it. Each method first
 * checks that the activity is still alive and does nothing otherwise. On success it also shows the
 * server's result message as a toast, redraws the window and reloads the group list.
 */
package unnamed;

import cn.com.wo.activity.ManageCallGroupActivity;
import cn.com.wo.http.result.BaseResult;

import com.iflytek.application.WoApplication;

public final class CallGroupCallback implements RequestCallback {
    private ManageCallGroupActivity activity;

    public CallGroupCallback(ManageCallGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIdle() {
        if (!WoApplication.isActivityDead(activity)) {
            // getProgressDialog may return null, so every use is guarded; onIdle shows it through
            // its inner dialog field, while the other methods call dismiss on the wrapper itself.
            if (ManageCallGroupActivity.getProgressDialog(activity) != null) {
                ManageCallGroupActivity.getProgressDialog(activity).dialog.show();
            }
        }
    }

    @Override
    public final void onSuccess(BaseResult result) {
        if (!WoApplication.isActivityDead(activity)) {
            ToastHelper.show(activity, result.getResultmsg());
            if (ManageCallGroupActivity.getProgressDialog(activity) != null) {
                ManageCallGroupActivity.getProgressDialog(activity).dismiss();
            }
            activity.getWindow().getDecorView().postInvalidate();
            // Requests a fresh group list after each successful change.
            activity.requestGroupList();
        }
    }

    @Override
    public final void onFailure(String error) {
        if (!WoApplication.isActivityDead(activity)) {
            ToastHelper.show(activity, error);
            if (ManageCallGroupActivity.getProgressDialog(activity) != null) {
                ManageCallGroupActivity.getProgressDialog(activity).dismiss();
            }
        }
    }

    @Override
    public final void onFinished() {
        if (!WoApplication.isActivityDead(activity)) {
            if (ManageCallGroupActivity.getProgressDialog(activity) != null) {
                ManageCallGroupActivity.getProgressDialog(activity).dismiss();
            }
        }
    }
}
