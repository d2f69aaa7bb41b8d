/*
 * Checks the name typed into the dialog before creating a ring group on ManageRingGroupActivity.
 * An empty name, or one containing a slash, shows a toast and keeps the dialog open. Any other
 * name dismisses the dialog and calls createGroup.
 */
package unnamed;

import cn.com.wo.activity.ManageRingGroupActivity;

import com.iflytek.womusicclient.R;

public final class RenameRingGroupListener implements DialogActionListener {
    private AlertDialogBuilder dialog;
    private ManageRingGroupActivity activity;

    public RenameRingGroupListener(ManageRingGroupActivity activity, AlertDialogBuilder dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        // Only the exact empty string is rejected here; a name made only of spaces passes this
        // test.
        if (dialog.dialog.getInputText().equals(""))
            ToastHelper.show(ManageRingGroupActivity.getContext(activity), "铃音分组名称不能为空");
        else if (!dialog.dialog.getInputText().contains("/")) {
            dialog.dismiss();
            ViewUtils.setListViewHeight(ManageRingGroupActivity.getMemberList(activity));
            ManageRingGroupActivity.createGroup(activity, 1, "", dialog.dialog.getInputText());
            RequestDispatcher.getInstance().request(18221);
            ReportManager.getInstance().report(18221, 1, 1);
        } else {
            ToastHelper.show(activity, activity.getString(R.string.callgroup_rename_try_again));
        }
    }

    @Override
    public final void onCancel() {
        dialog.dismiss();
    }
}
