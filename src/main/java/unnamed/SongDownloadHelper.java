/*
 * Drives the download of one song. download rejects a missing song or one already on disk.
 * requestDownloadInfo then shows a progress dialog and sends a SongDownloadInfoRequest, whose
 * result goes to SongDownloadRequestCallback. forceDownload takes the same request path without
 * the on-disk check. downloadSelectedQuality picks the info for the quality chosen in qualityPrefs
 * and passes it to startDownload. startDownload starts the task, broadcasts tip 5 and closes the
 * quality dialog.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.content.Intent;

import cn.com.wo.activity.MyOrderActivity;
import cn.com.wo.http.result.SongDownloadInfoResult;

import com.iflytek.womusicclient.R;

import java.io.File;

public final class SongDownloadHelper {
	Context context;
	public Handler listener;
	private MusicItem song;
	ConfirmDialog alertDialog;
	/**
	 * Within this class, only forceDownload sets it to true.
	 */
	boolean downloadPending = false;
	DownloadQualityDialog qualityPrefs;
	public LoadingDialog2 progressDialog;

	/**
	 * Per-quality download info read by downloadSelectedQuality; a null entry or a blank fileurl
	 * makes that quality unavailable.
	 */
	SongDownloadInfoResult.SongDownloadInfo standardInfo;
	SongDownloadInfoResult.SongDownloadInfo hdInfo;
	SongDownloadInfoResult.SongDownloadInfo losslessInfo;

	public SongDownloadHelper(Context context, MusicItem song) {
		this.context = context;
		this.song = song;
	}

	public final void download() {
		boolean bDownloaded = false;
		if (song == null) {
			ToastHelper.show(context, context.getString(R.string.without_song_resource));
			return;
		}

		if (song != null) {
			String dirPath = MusicDirectory.getInstance().getSongDir(song.getSinger());
			File dir = new File(dirPath);
			if (dir.exists()) {
				File[] arr = dir.listFiles();
				if (arr != null && arr.length > 0) {
					for (File file : arr) {
						// The match is by file-name prefix: the title "Rain" also matches "Rain
						// Song.mp3" in the singer's directory.
						if (file.getName().startsWith(song.getTitle())
								&& file.getName().endsWith(".mp3")) {
							bDownloaded = true;
							break;
						}
					}
				}
			}
			if (bDownloaded) {
				ToastHelper.show(context, "您已下载过该歌曲。");
				return;
			}
		}

		requestDownloadInfo();
	}

	private void requestDownloadInfo() {
		// The dialog is created once and reused for later requests.
		if (progressDialog == null) {
			progressDialog = new LoadingDialog2(context);
			progressDialog.setTitle(context.getString(R.string.tip));
			progressDialog.setMessage(context.getString(R.string.waiting));
		}
		progressDialog.dialog.show();

		RequestCallback callback = new SongDownloadRequestCallback(this);
		RequestController requester = new RequestController(callback);
		// song is null-checked here because forceDownload reaches this method without the check in
		// download.
		String songId = song == null ? "" : song.getId();
		String contentId = song == null ? "" : song.getContentId();
		SongDownloadInfoRequest request = new SongDownloadInfoRequest(songId, contentId);
		if (song != null) {
			request.includeUserType = song.isOtherResource();
			
		}
		requester.execute(request);
	}

	final void startDownload(SongDownloadInfoResult.SongDownloadInfo info) {
		DownloadTaskStarter starter = new DownloadTaskStarter(context);
		// The size is stored as a string, e.g. 4096 becomes "4096".
		song.getDetail().mFileSize = info.getFilesize() + "";
		starter.startDownload(80, info, song);
		Intent intent = new Intent("cn.com.wo.activity.music.ShowTipReceiver");
		intent.putExtra("tip", 5);
		context.sendBroadcast(intent);
		if (listener != null) {
			listener.sendEmptyMessage(1);
		}
		// qualityPrefs must already be assigned, since it is dismissed without a null check.
		qualityPrefs.dismissDialog();
	}

	static void dismissProgress(SongDownloadHelper helper) {
		if (helper.progressDialog != null) {
			helper.progressDialog.dismiss();
		}
	}

	// 按所选音质下载, 无损音质仅限已登录的会员
	static void downloadSelectedQuality(SongDownloadHelper helper) {
		// The chosen quality is never downgraded. Example: choosing LOSSLESS while losslessInfo is
		// null reaches the final else and shows the missing-resource toast instead of trying HD.
		AudioQuality quality = helper.qualityPrefs.getSelectedQuality();
		if (quality == AudioQuality.LOSSLESS && helper.losslessInfo != null
				&& !CommonUtils.isBlank(helper.losslessInfo.fileurl)) {
			if (UserSession.isLoggedIn() && UserSession.isVip()) {
				helper.startDownload(helper.losslessInfo);
			} else {
				// A user who is not a logged-in VIP gets a dialog instead. Its positive button
				// offers to open membership when the user is logged in and to log in otherwise;
				// SongDownloadDialogListener handles the choice.
				helper.alertDialog = new ConfirmDialog(helper.context);
				helper.alertDialog.setMessageText("无损音乐为会员用户尊享权益，请开通会员并登录使用。");
				helper.alertDialog.setCancelText("取消");
				if (UserSession.isLoggedIn()) {
					helper.alertDialog.setPositiveText("马上开通");
				} else {
					helper.alertDialog.setPositiveText("立即登录");
				}
				helper.alertDialog.setListener(new SongDownloadDialogListener(helper));
				helper.alertDialog.show();
			}
		} else if (quality == AudioQuality.HD && helper.hdInfo != null
				&& !CommonUtils.isBlank(helper.hdInfo.fileurl)) {
			helper.startDownload(helper.hdInfo);
		} else if (quality == AudioQuality.STANDARD && helper.standardInfo != null
				&& !CommonUtils.isBlank(helper.standardInfo.fileurl)) {
			helper.startDownload(helper.standardInfo);
		} else {
			ToastHelper.show(helper.context, "对不起，下载资源不存在");
		}
	}

	public final void forceDownload() {
		downloadPending = true;
		requestDownloadInfo();
	}

	/**
	 * Same on-disk test as download, without the toasts.
	 */
	public final boolean isDownloaded() {
		boolean bRet = false;
		if (song != null) {
			String dirPath = MusicDirectory.getInstance().getSongDir(song.getSinger());
			File dir = new File(dirPath);
			if (dir.exists()) {
				File[] arr = dir.listFiles();
				if (arr != null && arr.length > 0) {
					for (File file : arr) {
						if (file.getName().startsWith(song.getTitle())
								&& file.getName().endsWith(".mp3")) {
							bRet = true;
							break;
						}
					}
				}
			}
		}
		return bRet;
	}

	public final void openOrder() {
		// The listener is registered with CallbackDispatcher before MyOrderActivity is started.
		CallbackDispatcher.getInstance().setListener(new SongDownloadActionListener(this));
		Intent intent = new Intent(context, MyOrderActivity.class);
		context.startActivity(intent);
	}
}
