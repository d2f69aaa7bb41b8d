package unnamed;

import cn.com.wo.activity.ManageCallGroupMemberActivity;
import cn.com.wo.http.result.BaseResult;

import com.iflytek.application.WoApplication;

/**
 * Result of a member edit of a caller group: the server message is shown, the progress dialog
 * closed and, after a success, the members are queried again.
 */
public final class UpdateCallback implements RequestCallback {
	private ManageCallGroupMemberActivity activity;

	public UpdateCallback(ManageCallGroupMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onIdle() {
		if (!WoApplication.isActivityDead(activity) && ManageCallGroupMemberActivity.getProgressDialog(activity) != null) {
			ManageCallGroupMemberActivity.getProgressDialog(activity).dialog.show();
		}
	}

	@Override
	public final void onSuccess(BaseResult result) {
		if (!WoApplication.isActivityDead(activity)) {
			ToastHelper.show(activity, result.getResultmsg());
			if (ManageCallGroupMemberActivity.getProgressDialog(activity) != null) {
				ManageCallGroupMemberActivity.getProgressDialog(activity).dismiss();
			}
			activity.queryMembers();
		}
	}

	@Override
	public final void onFailure(String error) {
		if (!WoApplication.isActivityDead(activity)) {
			ToastHelper.show(activity, error);
			if (ManageCallGroupMemberActivity.getProgressDialog(activity) != null) {
				ManageCallGroupMemberActivity.getProgressDialog(activity).dismiss();
			}
		}
	}

	@Override
	public final void onFinished() {
		if (!WoApplication.isActivityDead(activity) && ManageCallGroupMemberActivity.getProgressDialog(activity) != null) {
			ManageCallGroupMemberActivity.getProgressDialog(activity).dismiss();
		}
	}
}
