/*
 * Shows a progress dialog for downloading a song to a ringtone file path and runs the download on
 * one background thread. startDownload shows the dialog and then either posts message 5 straight
 * away when there is no download info, or broadcasts a tip and hands this object to
 * DownloadWorker. The package-private fields such as filePath, percent, totalSize and canceled are
 * left open to the worker, the message handler and the cancel listener. postMessage is the route
 * from any thread to the Handler.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.wo.http.result.SongDownloadInfoResult;

import com.iflytek.womusicclient.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadController2 {
    public DownloadCallback2 callback = null;
    /** 根据歌曲创建的下载信息 */
    SongDownloadInfoResult.SongDownloadInfo downloadInfo = null;
    String filePath = "";
    /** 上下文 */
    Context context = null;
    /** 布局填充器 */
    private LayoutInflater inflater = null;
    /** 对话框内容区域 */
    private View view = null;
    /** 对话框上显示数字的TextView */
    private TextView progressText = null;
    /** 对话框 */
    private CommonDialog dialog = null;
    private Handler handler = null;
    private ExecutorService executor = null;
    /** 当前下载的进度数值 */
    int percent = 0;
    /** 文件总长度（字节），由下载线程写入 */
    int totalSize = 0;
    boolean canceled = false;

    public DownloadController2(Context context, MusicItem song,
                               SongDownloadInfoResult.SongDownloadInfo downloadInfo) {
        // A Handler built with only a callback binds to the calling thread's Looper. The
        // constructor must therefore run on a Looper thread, and posted messages are handled on
        // that thread.
        this.handler = new Handler(new DownloadMessageHandler2(this));

        this.downloadInfo = downloadInfo;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);

        this.dialog = new CommonDialog(this.context);
        this.dialog.setCancelOnTouchOutside(false);

        // The path is computed up front so the cancel listener deletes the same file the download
        // writes.
        this.filePath = MusicDirectory.getInstance().getRingtoneFilePath(song.getSinger(), song.getTitle());

        this.view = this.inflater.inflate(R.layout.v4_dlg_progress, null);
        this.dialog.setBodyView(this.view);
        this.dialog.setCancelText("取消");
        this.dialog.setTitle("振铃下载");
        this.dialog.hideCompleteButton(View.GONE);

        this.progressText = (TextView) this.view.findViewById(R.id.content);

        this.dialog.setCallback(new DownloadDialogActionListener(this));
    }

    /**
     * 启动下载歌曲。
     */
    public final void startDownload() {

        this.dialog.show();

        if (downloadInfo == null) {
            postMessage(5, 0);
        } else {
            Intent intent = new Intent("cn.com.wo.activity.music.ShowTipReceiver");
            intent.putExtra("tip", 5);
            context.sendBroadcast(intent);

            // A new single-thread pool is created on each call. shutdown right after execute lets
            // the queued worker finish but accepts no further tasks.
            executor = Executors.newFixedThreadPool(1);
            DownloadWorker worker = new DownloadWorker(this);
            executor.execute(worker);
            executor.shutdown();
        }
    }

    /**
     * 更新进度。
     */
    void updateProgressText(int percent) {
        // For a percent of 42 this produces 已完成42%. Nothing happens if the view lookup returned
        // null.
        String value = "已完成" + percent + "%";
        if (this.progressText != null) {
            this.progressText.setText(value);
        }
    }

    /**
     * 发送消息。
     */
    void postMessage(int msgType, int end) {
        // The int end is autoboxed into message.obj as an Integer; for example, postMessage(5, 0)
        // sends what=5 and obj=0.
        Message message = this.handler.obtainMessage();
        message.what = msgType;
        message.obj = end;
        this.handler.sendMessage(message);
    }

    /**
     * 关闭百分比显示对话框。
     */
    public final void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
