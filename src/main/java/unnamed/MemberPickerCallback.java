/*
 * Sends the comma-separated ring ids to ManageRingGroupMemberActivity.updateGroup with that
 * activity's group id. It then issues request 18231 and a report under the same code.
 */
package unnamed;

import cn.com.wo.activity.ManageRingGroupMemberActivity;

public class MemberPickerCallback {
	public final ManageRingGroupMemberActivity activity;
	
	public MemberPickerCallback(ManageRingGroupMemberActivity activity) {
		this.activity = activity;
	}
	
	public void submitIds(String ringIds) {

		this.activity.updateGroup(1, ManageRingGroupMemberActivity.getGroupId(activity), ringIds);
		
		RequestDispatcher.getInstance().request(18231);	
		ReportManager.getInstance().report(18231, 1, 1);
	}
}
