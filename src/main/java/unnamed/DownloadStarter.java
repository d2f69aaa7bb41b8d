/*
 * Creates a new StreamDownloader for the download service, registers the service as its progress
 * and chunk listener, and starts the download at an offset equal to the current length of the apk
 * file.
 */
package unnamed;

import com.iflytek.upgrade.DownloadService;

import java.io.File;

public final class DownloadStarter
  implements Runnable
{
  private DownloadService service;

  public DownloadStarter(DownloadService service)
  {
    this.service = service;
  }

  @Override
  public final void run()
  {
    DownloadService.setDownloader(this.service, new StreamDownloader());

    // On ready Wi-Fi, rangeSupported is turned off for this download.
    if (NetworkState.getInstance().isWifiAndReady())
    {
      DownloadService.getDownloader(this.service).rangeSupported = false;
    }
       

    DownloadService.getDownloader(this.service).progressListener = this.service;
    DownloadService.getDownloader(this.service).chunkListener = this.service;
    
    // Falls back to a fixed path; File.length() returns 0 for a missing file, so the download then
    // starts at offset 0.
    if (DownloadService.apkPath == null) {
      DownloadService.apkPath = "/sdcard/woting.apk";
    }

    
    DownloadService.getDownloader(this.service).startAt(DownloadService.getDownloadUrl(this.service), DownloadService.getOutputStream(this.service), new File(DownloadService.apkPath).length(), this.service);
  }
}
