/*
 * Listens for download progress, completion, failure and storage-error broadcasts, and offers a
 * confirm dialog for cancelling the download. Completion, failure and storage errors all end in
 * stopDownload, which stops DownloadService and unregisters this receiver; the released flag makes
 * every call after the first do nothing. The confirm dialog is built on first use and then reused.
 */
package com.iflytek.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.womusicclient.R;

import unnamed.ConfirmDialog;
import unnamed.Action;
import unnamed.CancelConfirmable;
import unnamed.DownloadDlgListener;
import unnamed.LoadingDialog2;

/**
 * 下载对话框，响应取消下载的确认。
 */
public class DownloadDlg extends BroadcastReceiver implements CancelConfirmable {

    private Context context;

    private boolean released;

    public DownloadDlg(Context context) {
        this.context = context;
    }

    public static Action getDownloadTask(DownloadDlg dlg) {

        return null;

    }

    public static LoadingDialog2 getDownloadCallback(DownloadDlg dlg) {

        return null;

    }

    /**
     * 取消下载的确认
     */
    @Override
    public final void showCancelConfirm() {

        if (dialog != null) {

            dialog.show();

        } else {

            // Built only once and cached in the dialog field, so the title, message and listener
            // set here stay fixed; later calls just show it again.
            dialog = new ConfirmDialog(context);
            dialog.applyCancelBehavior();
            dialog.setTitle(context.getString(R.string.tip));
            dialog.setMessageText("确定取消下载？");
            dialog.setListener(new DownloadDlgListener(this));

            dialog.show();

        }

    }

    private ConfirmDialog dialog;

    /**
     * 停止下载，释放资源
     */
    public final void stopDownload() {

        // Guards the unregisterReceiver call below, which throws IllegalArgumentException if the
        // receiver is no longer registered.
        if (released) {
            return;
        }

        // 停止下载服务

        context.stopService(new Intent(context, DownloadService.class));

        context.unregisterReceiver(this);
        released = true;

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        // Actions are matched case-insensitively, and anything unmatched is ignored.
        if (action.equalsIgnoreCase("com.iflytek.somusic.updatedownloadprogress")) { // 刷新下载进度

            intent.getDoubleExtra("progress", 0); // 下载到的进度值

        } else if (action.equalsIgnoreCase("com.iflytek.somusicbeta.downloadcomplete")) { // 下载完成

            // 停止更新进度
            stopDownload();

        } else if (action.equalsIgnoreCase("com.iflytek.somusicbeta.downloadfailed")) { // 下载失败

            // 停止更新进度
            stopDownload();

        } else if (action.equalsIgnoreCase("sdcardError")) {

            stopDownload();

        }
    }
}
