/*
 * Reacts to the ring setting dialog's buttons: both dismiss it, and confirm then calls
 * startDownload on the listener if one is set.
 */
package unnamed;

final class RingSettingDialogListener implements DialogActionListener {
  private RingSettingDialog2 dialog = null;

  RingSettingDialogListener(RingSettingDialog2 dialog) {
    this.dialog = dialog;
  }

  public final void onConfirm() {
    this.dialog.dialog.dismiss();
    if (this.dialog.callback != null) {
      this.dialog.callback.startDownload();
    }
  }

  public final void onCancel() {
    this.dialog.dialog.dismiss();
    if (this.dialog.callback != null) {
      RingDownloadStarter starter = this.dialog.callback;
    }
  }
}
