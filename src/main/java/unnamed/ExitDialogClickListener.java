/*
 * Dispatches clicks from the exit dialog's buttons. Each button first closes the dialog; then ok
 * calls the listener's onExit, hide calls onHide, and cancel makes no call. Clicks that
 * ViewUtils.isDoubleClick flags are dropped, and the dialog stays open.
 */
package unnamed;

import android.view.View;

final class ExitDialogClickListener implements View.OnClickListener {
    private ExitDialog owner;

    ExitDialogClickListener(ExitDialog exitDialog) {
        this.owner = exitDialog;
    }

    public final void onClick(View view) {
        if (!ViewUtils.isDoubleClick()) {
            if (view == this.owner.okButton) {
                // The dialog is dismissed before the callback, so it is already closing when
                // onExit runs.
                this.owner.dialog.dismiss();
                if (this.owner.listener != null) {
                    ExitDialogListener exitDialogListener = this.owner.listener;
                    int unused = this.owner.selection;
                    exitDialogListener.onExit();
                }
            } else if (view == this.owner.cancelButton) {
                this.owner.dialog.dismiss();
                if (this.owner.listener != null) {
                    ExitDialogListener exitDialogListener = this.owner.listener;
                    int unused = this.owner.selection;
                }
            } else if (view == this.owner.hideButton) {
                this.owner.dialog.dismiss();
                if (this.owner.listener != null) {
                    ExitDialogListener exitDialogListener = this.owner.listener;
                    int unused = this.owner.selection;
                    exitDialogListener.onHide();
                }
            }
        }
    }
}
