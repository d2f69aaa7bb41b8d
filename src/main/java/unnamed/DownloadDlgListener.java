package unnamed;

import com.iflytek.upgrade.DownloadDlg;

public final class DownloadDlgListener
  implements DialogCallback
{
  private DownloadDlg dialog;

  public DownloadDlgListener(DownloadDlg dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void onOk()
  {
    if (DownloadDlg.getDownloadCallback(this.dialog) != null) {
      DownloadDlg.getDownloadCallback(this.dialog).onOk();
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
