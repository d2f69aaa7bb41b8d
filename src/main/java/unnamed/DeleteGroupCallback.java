package unnamed;

import cn.com.wo.activity.ManageCallGroupActivity;
import cn.com.wo.http.result.CallerGroupQryResult;

/**
 * Confirm/cancel handler for the delete caller group dialog: confirm sends the delete edit
 * (operation type 3) for the group.
 */
public final class DeleteGroupCallback implements DialogActionListener {
	private ManageCallGroupActivity activity;
	private CallerGroupQryResult.Group group;
	private AlertDialogBuilder dialog;

	public DeleteGroupCallback(ManageCallGroupActivity activity, CallerGroupQryResult.Group group, AlertDialogBuilder dialog) {
		this.activity = activity;
		this.group = group;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		activity.sendDeleteRequest(3, group.getGroupid(), group.getGroupname());
		dialog.dismiss();
	}

	@Override
	public void onCancel() {
		dialog.dismiss();
	}
}
