/*
 * Answers the delete-member confirmation dialog: confirm passes the chosen item's ring id to the
 * adapter's MemberOperator, and either button dismisses the dialog.
 */
package unnamed;

import cn.com.wo.http.result.RingerGroupMemQryResult;

final class DeleteMemberDialogCallback implements DialogActionListener {
    private RingerMemberAdapter adapter;
    private AlertDialogBuilder dialog;
    private int position;

    DeleteMemberDialogCallback(RingerMemberAdapter adapter, int position,
                               AlertDialogBuilder dialog) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        if (this.adapter.memberOperator != null) {
            // The item is looked up by position when the user confirms, not when the dialog
            // opened, so the position must still be in range then.
            RingerGroupMemQryResult.RingerGroupMemQryList item = (RingerGroupMemQryResult
                    .RingerGroupMemQryList) this.adapter.items.get(this.position);
            this.adapter.memberOperator.deleteMember(item.getRingid());
        }
        this.dialog.dismiss();
    }

    @Override
    public final void onCancel() {
        this.dialog.dismiss();
    }
}
