/*
 * Passes the quality dialog's confirmed flag to its QualityDismissHandler when the dialog is
 * dismissed; with no handler set, a dismissal does nothing here.
 */
package unnamed;

import android.content.DialogInterface;

final class QualityDismissListener implements DialogInterface.OnDismissListener {
    private DownloadQualityDialog dialog;

    QualityDismissListener(DownloadQualityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.dialog.dismissListener != null) {
            this.dialog.dismissListener.handleDismiss(this.dialog.confirmed);
        }
    }
}
