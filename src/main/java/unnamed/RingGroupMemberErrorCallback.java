/*
 * Tracks a member change request for ManageRingGroupMemberActivity. A progress dialog is shown
 * while idle and dismissed on success, failure or finish, each time behind a null check. Success
 * shows the result's message in a toast and calls queryMembers; failure shows only the reason.
 * Nothing runs once WoApplication reports the activity dead.
 */
package unnamed;

import cn.com.wo.activity.ManageRingGroupMemberActivity;
import cn.com.wo.http.result.BaseResult;

import com.iflytek.application.WoApplication;

public final class RingGroupMemberErrorCallback implements RequestCallback {
    private ManageRingGroupMemberActivity activity;

    public RingGroupMemberErrorCallback(ManageRingGroupMemberActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onIdle() {
        if (!WoApplication.isActivityDead(activity)) {
            if (ManageRingGroupMemberActivity.getProgressDialog(activity) != null) {
                ManageRingGroupMemberActivity.getProgressDialog(activity).dialog.show();
            }
        }
    }

    @Override
    public final void onSuccess(BaseResult result) {
        if (!WoApplication.isActivityDead(activity)) {
            ToastHelper.show(activity, result.getResultmsg());
            if (ManageRingGroupMemberActivity.getProgressDialog(activity) != null) {
                ManageRingGroupMemberActivity.getProgressDialog(activity).dismiss();
            }
            // queryMembers runs only on success, so a failed change leaves the shown list
            // untouched.
            activity.queryMembers();
        }
    }

    @Override
    public final void onFailure(String reason) {
        if (!WoApplication.isActivityDead(activity)) {
            ToastHelper.show(activity, reason);
            if (ManageRingGroupMemberActivity.getProgressDialog(activity) != null) {
                ManageRingGroupMemberActivity.getProgressDialog(activity).dismiss();
            }
        }
    }

    @Override
    public final void onFinished() {
        if (!WoApplication.isActivityDead(activity)) {
            if (ManageRingGroupMemberActivity.getProgressDialog(activity) != null) {
                ManageRingGroupMemberActivity.getProgressDialog(activity).dismiss();
            }
        }
    }
}
