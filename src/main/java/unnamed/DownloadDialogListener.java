/*
 * Handles the buttons of the ring-download dialog for one RingDownloader. Success applies the
 * chosen ring type through RingDownloader.setRingtone, failure shows a retry toast, and cancel
 * does nothing.
 */
package unnamed;

public final class DownloadDialogListener implements DownloadCallback2 {
   private RingDownloader downloader;

   public DownloadDialogListener(RingDownloader downloader) {
      this.downloader = downloader;
   }

   @Override
   public final void onSuccess() {
      RingDownloader.setRingtone(downloader);
   }

   @Override
   public final void onFailure() {
      ToastHelper.show(downloader.context, "下载失败，请稍候重试。");
   }

   @Override
   public final void onCancel() {
      // no-op
   }
}
