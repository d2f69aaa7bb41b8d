/*
 * Acts on the ring setting confirmation. It uses the local file if one exists, otherwise starts a
 * download from the given info, and shows a toast when there is no info.
 */
package unnamed;

import cn.com.wo.http.result.SongDownloadInfoResult;

public class RingDownloadStarter {
  public final RingDownloader page;
  public final SongDownloadInfoResult.SongDownloadInfo info;

  public RingDownloadStarter(RingDownloader page, SongDownloadInfoResult.SongDownloadInfo info) {
    this.page = page;
    this.info = info;
  }

  public void startDownload() {
    // An existing local file goes straight to RingDownloader.setRingtone, and no download starts.
    if (this.page.isLocalFileExists()) {
      RingDownloader.setRingtone(this.page);
    } else if (this.info != null) {
      RingDownloader page = this.page;
      SongDownloadInfoResult.SongDownloadInfo info = this.info;
      // The new controller is stored on the page, and DownloadDialogListener receives its outcome.
      page.downloadTask = new DownloadController2(page.context, page.songInfo, info);
      page.downloadTask.callback = new DownloadDialogListener(page);
      page.downloadTask.startDownload();
    } else {
      ToastHelper.show(this.page.context, "本地资源已删除，请重试。");
    }

  }
}
