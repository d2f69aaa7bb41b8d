/*
 * Dialog handler for a group member. On confirm it looks up the member at the stored position in
 * the activity's member list and passes that member's memmsisdn to updateGroupMembers with code 3.
 * It then sends and reports request 18213. Both buttons dismiss the dialog.
 */
package unnamed;

import cn.com.wo.activity.ManageCallGroupMemberActivity;
import cn.com.wo.http.result.CallerGroupMemQryResult;

public final class CallGroupMemberDeleteAction implements DialogActionListener {

    private int position;
    private AlertDialogBuilder dialog;
    
    private ManageCallGroupMemberActivity activity;
    
    public CallGroupMemberDeleteAction(ManageCallGroupMemberActivity activity, int position, AlertDialogBuilder dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }
    
    @Override
    public final void onConfirm() {
    	// With a null list nothing is sent and the dialog is only closed. The position must be a
    	// valid index, or get throws before dismiss runs.
    	if (ManageCallGroupMemberActivity.getMembers(this.activity) != null) {
    		String memmsisdn = ((CallerGroupMemQryResult.CallerGroupMemQry) ManageCallGroupMemberActivity
    		        .getMembers(this.activity).get(this.position)).getMemmsisdn();
            this.activity
            .updateGroupMembers(
                    3,
                    ManageCallGroupMemberActivity.createMemberList(
                            "",
                            memmsisdn,
                            "", 
                            ""));
            
            RequestDispatcher.getInstance().request(18213);
            ReportManager.getInstance().report(18213, 1, 2);
    	}
        this.dialog.dismiss();
    }

    @Override
    public final void onCancel() {
        this.dialog.dismiss();
    }

}
