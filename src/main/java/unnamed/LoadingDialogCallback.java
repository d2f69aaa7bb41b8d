/*
 * Connects LoadingDialog's actions to ManageCallGroupMemberActivity. Picking from local contacts
 * opens ContactActivity for a result, and adding passes one member to the activity.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.ContactActivity;
import cn.com.wo.activity.ManageCallGroupMemberActivity;

public class LoadingDialogCallback {
	public final ManageCallGroupMemberActivity activity;
	
	public LoadingDialogCallback(ManageCallGroupMemberActivity callGroupMemberActivity) {
		this.activity = callGroupMemberActivity;
	}

	public void openContactPicker() {
		Intent intent = new Intent(this.activity, ContactActivity.class);
		// Request code 100 is the value the activity's onActivityResult has to match to receive
		// the picked contact.
		this.activity.startActivityForResult(intent, 100);
	}
	
	public void addMember(String name, String num) {

		// Empty strings fill createMemberList's last two arguments. The activity update comes
		// before the request and the report, which both use code 18211.
		this.activity.updateGroupMembers(1, ManageCallGroupMemberActivity.createMemberList(name, num, "", ""));
		
		RequestDispatcher.getInstance().request(18211);	
		ReportManager.getInstance().report(18211, 0, 2);
	}
}
