/*
 * Handles the answer to the cancel-download prompt. Confirming closes the progress dialog if it is
 * still showing, stops the download and tells the controller's callback. Declining does nothing.
 */
package unnamed;

final class DownloadCancelConfirmListener implements ConfirmCallback {
    private DownloadController owner;

    DownloadCancelConfirmListener(DownloadController downloadController) {
        this.owner = downloadController;
    }

    public final void onConfirm() {
        if (this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
            this.owner.progressDialog.dismiss();
        }
        this.owner.stopDownload();
        if (this.owner.callback != null) {
            this.owner.callback.onDownloadCancelled();
        }
    }

    public final void onCancel() {
    }
}
