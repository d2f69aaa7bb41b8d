/*
 * Click handler on the call-group member screen that passes code 18273 to the request dispatcher
 * and the report manager, then opens CbrtAddActivity with type 4 for the current group.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.wo.activity.ManageCallGroupMemberActivity;
import cn.com.wo.v4.activity.CbrtAddActivity;

public final class GroupMemberAddClickListener implements View.OnClickListener {
	private ManageCallGroupMemberActivity activity;

	public GroupMemberAddClickListener(ManageCallGroupMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		RequestDispatcher.getInstance().request(18273);
		ReportManager.getInstance().report(18273, 1, 2);
		Bundle params = new Bundle();
		params.putInt(CbrtAddActivity.EXTRA_TYPE, 4);
		Intent intent = new Intent(ManageCallGroupMemberActivity.getContext(this.activity), CbrtAddActivity.class);
		intent.putExtra("groupid", ManageCallGroupMemberActivity.getGroupId(this.activity));
		// putExtras merges the bundle into the intent, so both the type and groupid extras reach
		// CbrtAddActivity.
		intent.putExtras(params);
		this.activity.startActivity(intent);
	}
}
