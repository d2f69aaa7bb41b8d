/*
 * Closes the RingDownloader's download dialog on every outcome of its DownloadController2 task. On
 * success it passes the song to onDownloaded when one is set. On failure it shows a network retry
 * toast.
 */
package unnamed;

final class DownloadFlowListener implements DownloadCallback2 {
   private RingDownloader downloader;

   DownloadFlowListener(RingDownloader downloader) {
      this.downloader = downloader;
   }

   @Override
   public final void onSuccess() {
      // downloadTask is set by RingDownloader.startDownload before this listener is attached, so
      // it is non-null here.
      downloader.downloadTask.dismissDialog();
      if (downloader.onDownloaded != null) {
         downloader.onDownloaded.setSong(downloader.songInfo);
      }
   }

   @Override
   public final void onFailure() {
      downloader.downloadTask.dismissDialog();
      ToastHelper.show(downloader.context, "下载失败，请检查网络后重试。");
   }

   @Override
   public final void onCancel() {
      downloader.downloadTask.dismissDialog();
   }
}
