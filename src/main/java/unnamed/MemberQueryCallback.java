package unnamed;

import cn.com.wo.activity.ManageCallGroupMemberActivity;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.CallerGroupMemQryResult;

import com.iflytek.application.WoApplication;

import java.util.List;

/**
 * Drives the member list of one caller group through its query: a loading footer, then the
 * members, the empty view or reload. The members are also kept in the activity for deletion.
 */
public final class MemberQueryCallback implements RequestCallback {
	private ManageCallGroupMemberActivity activity;

	public MemberQueryCallback(ManageCallGroupMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onIdle() {
		if (WoApplication.isActivityDead(activity)) {
			return;
		}
		ManageCallGroupMemberActivity.getMemberAdapter(activity).clearItems();
		ManageCallGroupMemberActivity.getStatusView(activity).showLoadingForAdapter(
				ManageCallGroupMemberActivity.getMemberAdapter(activity),
				ManageCallGroupMemberActivity.getMemberList(activity));
		activity.getWindow().getDecorView().postInvalidate();
	}

	@Override
	public final void onSuccess(BaseResult result) {
		if (WoApplication.isActivityDead(activity)) {
			return;
		}
		if (ManageCallGroupMemberActivity.getSwipeHelper(activity) != null) {
			ManageCallGroupMemberActivity.getSwipeHelper(activity).reset();
		}
		List<CallerGroupMemQryResult.CallerGroupMemQry> members = ((CallerGroupMemQryResult) result).getList();
		ManageCallGroupMemberActivity.setMembers(activity, members);
		CallerMemberAdapter adapter = ManageCallGroupMemberActivity.getMemberAdapter(activity);
		adapter.clearItems();
		CommonUtils.refreshAdapter(ManageCallGroupMemberActivity.getStatusView(activity), adapter, members);
		adapter.notifyDataSetChanged();
		adapter.setListHeight(ViewUtils.setListViewHeight(ManageCallGroupMemberActivity.getMemberList(activity)));
		ManageCallGroupMemberActivity.getStatusView(activity).showContentInstead(ManageCallGroupMemberActivity.getMemberList(activity));
		if (adapter.getCount() == 0) {
			ManageCallGroupMemberActivity.getStatusView(activity).showNoDataInstead(ManageCallGroupMemberActivity.getMemberList(activity));
		}
		activity.getWindow().getDecorView().postInvalidate();
	}

	@Override
	public final void onFailure(String msg) {
		if (WoApplication.isActivityDead(activity)) {
			return;
		}
		ManageCallGroupMemberActivity.getStatusView(activity).showReload();
		activity.getWindow().getDecorView().postInvalidate();
	}

	@Override
	public final void onFinished() {
		if (WoApplication.isActivityDead(activity)) {
			return;
		}
		ManageCallGroupMemberActivity.getStatusView(activity).hideFooter();
		activity.getWindow().getDecorView().postInvalidate();
	}
}
