package com.iflytek.upgrade;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import com.iflytek.womusicclient.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import unnamed.ChunkListener;
import unnamed.DownloadCallback;
import unnamed.DownloadNotifyHandler;
import unnamed.DownloadStarter;
import unnamed.ProgressListener;
import unnamed.StreamDownloader;

/**
 * Downloads an upgrade APK (extra "downloadurl") to apkPath, resuming after what the file already
 * holds, with a progress notification refreshed every second. It broadcasts the progress and the
 * end of the download (the actions DownloadDlg listens for), opens the installer when done and
 * then stops itself.
 */
public class DownloadService extends Service implements ProgressListener, ChunkListener, DownloadCallback {

    public static String apkPath = null;

    private String downloadUrl;
    private OutputStream output;
    private StreamDownloader downloader;
    private NotificationManager notificationManager;
    private PendingIntent contentIntent;
    private Handler handler;
    private long total = 0;
    private long progress = 0;

    public static String getNotifyText(DownloadService service) {
        return service.total > 0 ? (service.progress * 100 / service.total) + "%" : "0%";
    }

    public static PendingIntent getContentIntent(DownloadService service) {
        return service.contentIntent;
    }

    public static NotificationManager getNotificationManager(DownloadService service) {
        return service.notificationManager;
    }

    public static Handler getHandler(DownloadService service) {
        return service.handler;
    }

    public static void setDownloader(DownloadService s, StreamDownloader downloader) {
        s.downloader = downloader;
    }

    public static StreamDownloader getDownloader(DownloadService service) {
        return service.downloader;
    }

    public static String getDownloadUrl(DownloadService service) {
        return service.downloadUrl;
    }

    /**
     * Opens apkPath for appending; null when it cannot be opened, which fails the download.
     */
    public static OutputStream getOutputStream(DownloadService service) {
        try {
            service.output = new FileOutputStream(apkPath, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return service.output;
    }

    public final String getNotifyTitle() {
        return getString(R.string.app_name);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // One download at a time; a second start while one runs is ignored.
        if (downloader != null) {
            return START_NOT_STICKY;
        }
        downloadUrl = intent == null ? null : intent.getStringExtra("downloadurl");
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            sendBroadcast(new Intent("sdcardError"));
            stopSelf();
            return START_NOT_STICKY;
        }
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        contentIntent = PendingIntent.getActivity(this, 0, launch == null ? new Intent() : launch,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        handler = new DownloadNotifyHandler(this);
        handler.sendEmptyMessage(0);
        new Thread(new DownloadStarter(this)).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (downloader != null) {
            downloader.stop();
        }
        endNotification();
        super.onDestroy();
    }

    /**
     * Runs on the handler's thread, so a progress refresh in flight cannot post the notification
     * again after it has been removed.
     */
    private void endNotification() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handler.removeMessages(0);
                    notificationManager.cancel(0);
                }
            });
        }
    }

    @Override
    public void onProgress(long progress) {
        this.progress = progress;
    }

    @Override
    public void onChunkWritten() {
        Intent intent = new Intent("com.iflytek.somusic.updatedownloadprogress");
        intent.putExtra("progress", total > 0 ? progress * 100.0 / total : 0.0);
        sendBroadcast(intent);
    }

    @Override
    public void onResponse(String contenttype, long total, String realurl) {
        this.total = total;
    }

    @Override
    public void onNotOpened() {
    }

    @Override
    public void onFinished() {
        endNotification();
        sendBroadcast(new Intent("com.iflytek.somusicbeta.downloadcomplete"));
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        startActivity(install);
        stopSelf();
    }

    @Override
    public void onError(int errorCode) {
        endNotification();
        sendBroadcast(new Intent("com.iflytek.somusicbeta.downloadfailed"));
        stopSelf();
    }
}
