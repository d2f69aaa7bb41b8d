/*
 * Reacts to the outcome of the update download for an UpdatePanel. On completion it shows a toast,
 * opens the APK at the fixed sdcard path with the package-archive type, finishes the host activity
 * and confirms the panel's strategy. On cancel or failure it shows a toast, finishes the host only
 * when it is a VersionUpdateActivity, and cancels the strategy.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.com.wo.activity.VersionUpdateActivity;

import java.io.File;

public class VersionUpdateCallback {
    public final UpdatePanel host;

    public VersionUpdateCallback(UpdatePanel updatePanel) {
        this.host = updatePanel;
    }

    public void onDownloadComplete() {
        ToastHelper.show(this.host.context, "下载完成！");
        File file = new File("/sdcard/womusic.apk");
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        this.host.context.startActivity(intent);
        ((Activity) this.host.context).finish();
        UpdatePanel.createStrategy(this.host).onConfirm();
    }

    public void onDownloadCancelled() {
        ToastHelper.show(this.host.context, "下载取消！");
        if ((Activity) this.host.context instanceof VersionUpdateActivity) {
            ((Activity) this.host.context).finish();
        }
        UpdatePanel.createStrategy(this.host).onCancel();
    }

    public void onDownloadFailed() {
        ToastHelper.show(this.host.context, "下载失败！");
        if ((Activity) this.host.context instanceof VersionUpdateActivity) {
            ((Activity) this.host.context).finish();
        }
        UpdatePanel.createStrategy(this.host).onCancel();
    }
}
