/*
 * Listens for song download-info results of type 3 and feeds them to a RingDownloader. It rebuilds
 * downloadInfos in key order "4","3","5","2","1", picks index 1 (key "3"), opens the ring setting
 * dialog through downloadIfAvailable, and closes the waiting dialog if one exists.
 */
package unnamed;

import cn.com.wo.http.result.SongDownloadInfoResult;

import java.util.ArrayList;

final class DownloadResultListener implements SongDownloadListener {
   private RingDownloader downloader;

   DownloadResultListener(RingDownloader downloader) {
      this.downloader = downloader;
   }

   @Override
   public final void onDownloadInfo(SongDownloadInfoResult result, MusicItem song, int type) {
      // Results of any other type are ignored, and the waiting dialog is then left open.
      if (type == 3) {
         if (result != null) {
            downloader.downloadInfos = new ArrayList();
            downloader.downloadInfos.add(result.getSongDownloadInfo("4"));
            downloader.downloadInfos.add(result.getSongDownloadInfo("3"));
            downloader.downloadInfos.add(result.getSongDownloadInfo("5"));
            downloader.downloadInfos.add(result.getSongDownloadInfo("2"));
            downloader.downloadInfos.add(result.getSongDownloadInfo("1"));
         }

         // If result was null, the previous list is used; a null list or short list yields null
         // and a missing-resource toast.
         SongDownloadInfoResult.SongDownloadInfo info = downloader.pickFirstInfo();
         downloader.downloadIfAvailable(info);

         if (downloader.callback != null)
            downloader.callback.dismiss();
      }
   }
}
