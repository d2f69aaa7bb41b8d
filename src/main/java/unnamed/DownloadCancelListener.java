/*
 * Reacts to the progress dialog being cancelled by stopping the download and, when a callback is
 * set, reporting the cancellation to it.
 */
package unnamed;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnCancelListener {
    private DownloadController owner;

    DownloadCancelListener(DownloadController downloadController) {
        this.owner = downloadController;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        this.owner.stopDownload();
        if (this.owner.callback != null) {
            this.owner.callback.onDownloadCancelled();
        }
    }
}
