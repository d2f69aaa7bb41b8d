/*
 * Stops the download whenever the progress dialog is dismissed, whichever code path closed it.
 */
package unnamed;

import android.content.DialogInterface;

final class DownloadDismissListener implements DialogInterface.OnDismissListener {
    private DownloadController owner;

    DownloadDismissListener(DownloadController downloadController) {
        this.owner = downloadController;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        this.owner.stopDownload();
    }
}
