/*
 * Catches the back key on the progress dialog and asks the user to confirm the cancel, rather than
 * letting back close the dialog. The first release builds the confirmation dialog and stores it on
 * the controller. Later presses show that same dialog again. The dialog's confirm handler does the
 * actual stop.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.iflytek.womusicclient.R;

final class DownloadKeyListener implements DialogInterface.OnKeyListener {
    private DownloadController owner;

    DownloadKeyListener(DownloadController controller) {
        this.owner = controller;
    }

    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only the back key's release is handled. Every other event returns false and goes on to
        // the dialog.
        if (keyEvent.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (this.owner.confirmDialog != null) {
            this.owner.confirmDialog.show();
            return true;
        }
        this.owner.confirmDialog = new ConfirmDialog(this.owner.context);
        this.owner.confirmDialog.setTitle(this.owner.context.getString(R.string.app_name));
        this.owner.confirmDialog.applyCancelBehavior();
        this.owner.confirmDialog.setMessageText("确定取消下载？");
        this.owner.confirmDialog.setPositiveText(this.owner.context.getString(R.string.ok));
        this.owner.confirmDialog.setListener(new DownloadCancelConfirmListener(this.owner));
        this.owner.confirmDialog.show();
        return true;
    }
}
