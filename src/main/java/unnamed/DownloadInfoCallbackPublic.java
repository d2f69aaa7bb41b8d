/*
 * Same response handling as DownloadInfoCallback: rebuild downloadInfos in key order
 * "4","3","5","2","1", take index 1 (key "3"), and close the waiting dialog on every outcome. The
 * difference is that the chosen entry goes to RingDownloader.startDownload. That path skips the
 * ring-type dialog and downloads directly, or just reports the song when the file is already on
 * disk.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SongDownloadInfoResult;

import java.util.ArrayList;

public final class DownloadInfoCallbackPublic implements RequestCallback {
   private RingDownloader downloader;

   public DownloadInfoCallbackPublic(RingDownloader downloader) {
      this.downloader = downloader;
   }

   @Override
   public final void onFailure(String message) {
      ToastHelper.show(downloader.context, message);
      if (downloader.callback != null) {
         downloader.callback.dismiss();
      }
   }

   @Override
   public final void onIdle() {
      // no-op
   }

   @Override
   public final void onSuccess(BaseResult result) {
      downloader.callback.dismiss();
      SongDownloadInfoResult dlResult = (SongDownloadInfoResult) result;
      // A null result keeps the previous list; a null list makes pickFirstInfo return null, and
      // startDownload then toasts.
      if (dlResult != null) {
         downloader.downloadInfos = new ArrayList();
         downloader.downloadInfos.add(dlResult.getSongDownloadInfo("4"));
         downloader.downloadInfos.add(dlResult.getSongDownloadInfo("3"));
         downloader.downloadInfos.add(dlResult.getSongDownloadInfo("5"));
         downloader.downloadInfos.add(dlResult.getSongDownloadInfo("2"));
         downloader.downloadInfos.add(dlResult.getSongDownloadInfo("1"));
      }

      SongDownloadInfoResult.SongDownloadInfo info = downloader.pickFirstInfo();
      // A null entry or blank file URL stops here with a toast; an existing local file skips the
      // download.
      downloader.startDownload(info);

      if (downloader.callback != null) {
         downloader.callback.dismiss();
      }
   }

   @Override
   public final void onFinished() {
      if (downloader.callback != null) {
         downloader.callback.dismiss();
      }
   }
}
