/*
 * Gets a song's file onto the device and applies it as a ring type. requestAndDownload opens the
 * ring setting dialog at once when the file already exists. Otherwise it uses the cached
 * downloadInfos entry at index 1, or requests fresh info behind a waiting dialog; the callbacks
 * then call downloadIfAvailable. The dialog's RingDownloadStarter handles the user's choice, and
 * setRingtone applies the type selected in that dialog. startDownload is a direct path without the
 * type dialog.
 */
package unnamed;

import android.content.Context;

import cn.com.wo.http.result.SongDownloadInfoResult;

import com.iflytek.womusicclient.R;

import java.io.File;
import java.util.List;

public final class RingDownloader {
   /**
    * The default is always overwritten by the constructor argument.
    */
   private String settingsName = "net_ring_setting";
   /**
    * Set only when a cached entry is found and never reset, so later calls skip the request even
    * if the cache no longer yields an entry.
    */
   public boolean fromCache = false;
   public Context context;
   public MusicItem songInfo;
   public List<SongDownloadInfoResult.SongDownloadInfo> downloadInfos;
   public SongSetter onDownloaded;
   public DownloadController2 downloadTask;
   private RingSettingDialog2 progressDialogHolder;
   /**
    * Waiting dialog, created lazily by showWaitDialog and closed by the info callbacks.
    */
   LoadingDialog2 callback;

   public RingDownloader(Context context, MusicItem song, List<SongDownloadInfoResult.SongDownloadInfo> downloadInfos, String settingsName) {
      this.settingsName = settingsName;
      DownloadResultListener listener = new DownloadResultListener(this);
      this.context = context;
      this.songInfo = song;
      this.downloadInfos = downloadInfos;
   }

   /**
    * Requires progressDialogHolder, which downloadFile sets. MUSIC only confirms the download, and
    * RINGONE goes through RingtoneSetter2. ALARM passes 2 and NOTIFICATION passes 1, matching the
    * cases of RingtoneSetter3.setAsRingtone. Any other type does nothing.
    */
   public static void setRingtone(RingDownloader downloader) {
      MusicItem song = downloader.songInfo;
      MusicDirectory dir = MusicDirectory.getInstance();
      String dest = dir.getRingtoneFilePath(song.getSinger(), song.getTitle());
      RingType type = downloader.progressDialogHolder.getSelectedType();
      if (type == RingType.MUSIC) {
         ToastHelper.show(downloader.context, "下载完成。");
      } else if (type == RingType.RINGONE) {
         boolean ok = RingtoneSetter2.setRingtone(downloader.context, dest, song.getTitle());
         if (ok) {
            ToastHelper.show(downloader.context, "设置铃声成功");
         } else {
            ToastHelper.show(downloader.context, "设置铃声失败");
         }
      } else if (type == RingType.ALARM) {
         RingtoneSetter3.create(downloader.context, downloader.songInfo).setAsRingtone(dest, 2);
      } else if (type == RingType.NOTIFICATION) {
         RingtoneSetter3.create(downloader.context, downloader.songInfo).setAsRingtone(dest, 1);
      }
   }

   private void downloadFile(final SongDownloadInfoResult.SongDownloadInfo info) {
      // A new dialog replaces the holder on each call. info is null when the file already exists
      // locally.
      progressDialogHolder = new RingSettingDialog2(context, settingsName);
      progressDialogHolder.setListener(new RingDownloadStarter(this, info));
      progressDialogHolder.show();
   }

   public void showWaitDialog() {
      if (callback == null) {
         callback = new LoadingDialog2(context);
         callback.setTitle(context.getString(R.string.tip));
         callback.setMessage(context.getString(R.string.waiting));
      }
      callback.dialog.show();
   }

   public void startDownload(final SongDownloadInfoResult.SongDownloadInfo info) {
      // A null entry or blank URL ends here with a toast.
      if (info == null || CommonUtils.isBlank(info.getFileurl())) {
         ToastHelper.show(context, "对不起，振铃资源不存在");
         return;
      }
      // An existing local file wins: no download, just the onDownloaded notice.
      if (isLocalFileExists()) {
         if (onDownloaded != null) {
            onDownloaded.setSong(songInfo);
         }
      } else if (info != null) {
         downloadTask = new DownloadController2(context, songInfo, info);
         downloadTask.callback = new DownloadFlowListener(this);
         downloadTask.startDownload();
      } else {
         ToastHelper.show(context, "本地文件已经删除，请重试。");
      }
   }

   public final void requestAndDownload() {
      if (songInfo == null) {
         ToastHelper.show(context, context.getString(R.string.without_song_resource));
         return;
      }
      
      // The local file is reused without any network call; the dialog gets null info.
      if (isLocalFileExists()) {
         downloadFile(null);
         return;
      }
      
      SongDownloadInfoResult.SongDownloadInfo alreadyHaveInfo = null;
      String songId;
      String contentId;
      String quality;
      SongDownloadInfoRequest request;
      if (downloadInfos != null) {
         // The cache counts only if index 1 of the list holds a non-null entry.
         alreadyHaveInfo = pickFirstInfo();
         if (alreadyHaveInfo != null) {
            fromCache = true;
         }
      }
      
      if (!fromCache) {
         showWaitDialog();
         RequestController requestController = new RequestController(new DownloadInfoCallback(this));
         songId = songInfo != null ? songInfo.getId() : "";
         // Content id is sent only when the song id is blank; with an id present it is sent as "".
         contentId = CommonUtils.isBlank(songInfo.getId()) ? songInfo.getContentId() : "";
         quality = MusicConfig.getInstance().buildModeString();
         request = new SongDownloadInfoRequest(songId, contentId, quality, 0);
         request.includeUserType = songInfo.isOtherResource();
         requestController.execute(request);
      } else {
         downloadIfAvailable(alreadyHaveInfo);
      }
   }

   /**
    * Gate before the setting dialog: a null entry or blank file URL shows the missing-resource
    * toast instead.
    */
   void downloadIfAvailable(SongDownloadInfoResult.SongDownloadInfo downloadInfo) {
      if (downloadInfo == null || CommonUtils.isBlank(downloadInfo.getFileurl())) {
         ToastHelper.show(context, "对不起，振铃资源不存在");
         return;
      }
      downloadFile(downloadInfo);
   }

   /**
    * Uses the same singer/title path as setRingtone; songInfo must be non-null.
    */
   public boolean isLocalFileExists() {
      MusicItem song = songInfo;
      MusicDirectory dir = MusicDirectory.getInstance();
      String dest = dir.getRingtoneFilePath(song.getSinger(), song.getTitle());
      File file = new File(dest);
      return file.exists();
   }

   /**
    * Always returns index 1, which is key "3" in the order the callbacks build. A null or short
    * list throws inside the try and yields null, and a missing key also gives null.
    */
   public SongDownloadInfoResult.SongDownloadInfo pickFirstInfo() {
      int index = 1;
      SongDownloadInfoResult.SongDownloadInfo info = null;
      try {
         info = downloadInfos.get(index);
      } catch (Exception e) {
      }
      return info;
   }
}
