/*
 * Shows the update screen for a VersionResult passed in the intent under "version_result", and
 * starts downloading the update package at once when external storage is mounted. The result's
 * download URL and needupdate value are wrapped in a PushPayload on an UpdatePanel, and the
 * DownloadController reads them back from there. The download runs as a FileDownloadTask on its
 * own thread, writing to a fixed SD card path. Without mounted storage, a ConfirmDialog reports
 * the failure instead.
 */
package cn.com.wo.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import cn.com.wo.http.result.VersionResult;

import com.iflytek.womusicclient.R;

import unnamed.CommonUtils;
import unnamed.ConfirmDialog;
import unnamed.DownloadController;
import unnamed.FileDownloadTask;
import unnamed.PushPayload;
import unnamed.ToastHelper;
import unnamed.UpdatePanel;
import unnamed.UpdatePanelListener;
import unnamed.VersionUpdateCallback;

public class VersionUpdateActivity extends Activity {

	// 版本查询结果
	private VersionResult versionResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.version_update_dlgactivity_layout);

		findViewById(R.id.version_layout);

		// Without this extra, versionResult is null and nothing below runs.
		versionResult = (VersionResult) getIntent().getSerializableExtra("version_result");

		if (versionResult != null) {
			String title = versionResult.getNeedupdate();
			String message = versionResult.getUpdateinfo();
			String url = versionResult.getDownloadurl();
			String version = versionResult.getUpdateversion();

			// Init UI
			PushPayload pushInfo = new PushPayload();
			pushInfo.picUrl = url;
			pushInfo.title = title;
			UpdatePanel updatePanel = new UpdatePanel(this);
			updatePanel.isShowing = true;
			updatePanel.updateInfo = pushInfo;

			boolean isCardMounted = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
			if (isCardMounted) {
				Context context = updatePanel.context;
				String appName = context.getString(R.string.app_name);
				// The needupdate text is parsed as an int, so a non-numeric value throws
				// NumberFormatException before any download starts.
				int versionCode = Integer.valueOf(updatePanel.updateInfo.title).intValue();
				DownloadController uiController = new DownloadController(context);

				uiController.callback = new VersionUpdateCallback(updatePanel);
				String downloadUrl = updatePanel.updateInfo.picUrl;
				boolean isShowing = updatePanel.isShowing;
				if (CommonUtils.isBlank(downloadUrl) || !downloadUrl.startsWith("http")) {
					ToastHelper.show(uiController.context, "升级包地址格式不对!");
					return;
				}

				if (isShowing) {
					uiController.progressDialog.show();
				}

				uiController.cancelled = false;
				// pendingTask is reused if already set; this controller is new, so a task for the
				// given URL and target file is created here.
				if (uiController.pendingTask == null) {
					uiController.pendingTask = new FileDownloadTask(uiController, downloadUrl, "/sdcard/womusic.apk");
				}

				Runnable downloadTask = uiController.pendingTask;
				// The download runs on a plain Thread, and its results go to the
				// VersionUpdateCallback bound to the panel.
				uiController.downloadThread = new Thread(downloadTask);
				uiController.downloadThread.start();
			} else {// SD卡不存在
				Context context = updatePanel.context;
				updatePanel.dialog = new ConfirmDialog(context);

				updatePanel.dialog.applyCancelBehavior();
				updatePanel.dialog.setMessageText("下载更新失败，请检查SD卡");
				updatePanel.dialog.setListener(new UpdatePanelListener(updatePanel));
				updatePanel.dialog.show();
			}
		}
	}
}
