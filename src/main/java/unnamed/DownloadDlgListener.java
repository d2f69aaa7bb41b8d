/*
 * Confirm callback for a download dialog. Confirming dismisses the dialog's download callback, if
 * there is one, and stops the download; cancelling does nothing.
 */
package unnamed;

import com.iflytek.upgrade.DownloadDlg;

public final class DownloadDlgListener
  implements ConfirmCallback
{
  private DownloadDlg dialog;

  public DownloadDlgListener(DownloadDlg dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void onConfirm()
  {
    // The static accessor is called twice; a null result skips the dismiss.
    if (DownloadDlg.getDownloadCallback(this.dialog) != null) {
      DownloadDlg.getDownloadCallback(this.dialog).dismiss();
    }
    this.dialog.stopDownload();
    if (DownloadDlg.getDownloadTask(this.dialog) != null) {
      DownloadDlg.getDownloadTask(this.dialog);
    }
  }

  @Override
  public final void onCancel()
  {
  }
}
