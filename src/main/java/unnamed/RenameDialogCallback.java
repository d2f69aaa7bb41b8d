/*
 * Checks the text typed into the rename dialog and, when the checks pass, hands the new name to
 * the adapter's GroupOperator. Confirm rejects an empty name, a name equal to the old one and any
 * name containing a slash, each with a toast and with the dialog left open.
 */
package unnamed;

import cn.com.wo.http.result.CallerGroupQryResult;

import com.iflytek.womusicclient.R;

final class RenameDialogCallback implements DialogActionListener {
    private RingGroupAdapter adapter;
    private AlertDialogBuilder dialog;
    private String name;
    private int position;

    RenameDialogCallback(RingGroupAdapter adapter, AlertDialogBuilder dialog, String name, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.name = name;
        this.position = position;
    }

    @Override
    public final void onConfirm() {
        if (this.dialog.dialog.getInputText().equals("")) {
            ToastHelper.show(this.adapter.context, "" + "分组名称不能为空");
        } else if (this.dialog.dialog.getInputText().equals(this.name)) {
            ToastHelper.show(this.adapter.context, "" + "与修改前分组名称相同");
        } else if (this.dialog.dialog.getInputText().contains("/")) {
            ToastHelper.show(this.adapter.context, this.adapter.context.getString(R.string
                    .callgroup_rename_try_again));
        } else if (this.adapter.groupOperator != null) {
            // The group is read by position at confirm time.
            CallerGroupQryResult.Group group = (CallerGroupQryResult.Group) this.adapter.items
                    .get(this.position);
            this.adapter.groupOperator.renameGroup(group.getGroupid(), this.dialog.dialog
                    .getInputText());
            this.dialog.dismiss();
        }
    }

    @Override
    public final void onCancel() {
        this.dialog.dismiss();
    }
}
