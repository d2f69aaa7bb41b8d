/*
 * Answers the delete-group confirmation dialog: confirm hands the group's id to the adapter's
 * GroupOperator through createGroup, and either button closes the dialog.
 */
package unnamed;

import cn.com.wo.http.result.CallerGroupQryResult;

final class DeleteGroupDialogCallback implements DialogActionListener {
    private RingGroupAdapter adapter;
    private CallerGroupQryResult.Group group;
    private AlertDialogBuilder dialog;

    DeleteGroupDialogCallback(RingGroupAdapter adapter, CallerGroupQryResult.Group group, AlertDialogBuilder dialog) {
        this.adapter = adapter;
        this.group = group;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        // The operator is optional; without one, confirm only dismisses.
        if (this.adapter.groupOperator != null) {
            this.adapter.groupOperator.createGroup(this.group.getGroupid());
        }
        this.dialog.dismiss();
    }

    @Override
    public final void onCancel() {
        this.dialog.dismiss();
    }
}
