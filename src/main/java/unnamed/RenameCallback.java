/*
 * Confirms or cancels the group-name input dialog for ManageCallGroupActivity. A valid name goes
 * to the activity's sendDeleteRequest with 1 and an empty string, followed by request and report
 * calls for 18201.
 */
package unnamed;

import cn.com.wo.activity.ManageCallGroupActivity;

import com.iflytek.womusicclient.R;

public final class RenameCallback implements DialogActionListener {
	private ManageCallGroupActivity activity;
	private AlertDialogBuilder dialog;
	
	public RenameCallback(ManageCallGroupActivity activity, AlertDialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onConfirm() {
		String inputText = dialog.dialog.getInputText();
		// Empty input only shows a toast and leaves the dialog open; input containing a slash
		// shows a retry toast and closes the dialog.
		if(inputText.equals("")){
			ToastHelper.show(activity, "分组名称不能为空");
		}else{
			if(!inputText.contains("/")) {
				ViewUtils.setListViewHeight(ManageCallGroupActivity.getGroupList(activity));
				activity.sendDeleteRequest(1, "", inputText);
				RequestDispatcher.getInstance().request(18201);
				ReportManager.getInstance().report(18201, 1, 2);
			} else {
				ToastHelper.show(activity, activity.getString(R.string.callgroup_rename_try_again));
			}
			dialog.dismiss();
		}
	}
	
	@Override
	public void onCancel() {
		dialog.dismiss();
	}
}
