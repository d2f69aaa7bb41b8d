/*
 * Receives the download-info response that RingDownloader.requestAndDownload requests. On success
 * it rebuilds downloader.downloadInfos in the key order "4","3","5","2","1". It then takes the
 * entry at index 1 (key "3") through pickFirstInfo and passes it to downloadIfAvailable, which
 * opens the ring setting dialog. Failure shows the message as a toast. Failure, success and finish
 * all close the waiting dialog.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SongDownloadInfoResult;

import java.util.ArrayList;

final class DownloadInfoCallback implements RequestCallback {
   private RingDownloader downloader;

   DownloadInfoCallback(RingDownloader downloader) {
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
      // callback is dereferenced without a check; requestAndDownload calls showWaitDialog, which
      // creates it, before sending the request.
      downloader.callback.dismiss();
      SongDownloadInfoResult dlResult = (SongDownloadInfoResult) result;
      // On a null result the old downloadInfos stay. If that list is null, pickFirstInfo swallows
      // the exception and returns null, and downloadIfAvailable shows the missing-resource toast.
      if (dlResult != null) {
         downloader.downloadInfos = new ArrayList();
         downloader.downloadInfos.add(dlResult.getSongDownloadInfo("4"));
         downloader.downloadInfos.add(dlResult.getSongDownloadInfo("3"));
         downloader.downloadInfos.add(dlResult.getSongDownloadInfo("5"));
         downloader.downloadInfos.add(dlResult.getSongDownloadInfo("2"));
         downloader.downloadInfos.add(dlResult.getSongDownloadInfo("1"));
      }

      SongDownloadInfoResult.SongDownloadInfo info = downloader.pickFirstInfo();
      downloader.downloadIfAvailable(info);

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
