/*
 * One shared instance handles clicks on the controller's volume, download, quality-choice,
 * quality-menu and back views, telling them apart by view id. Each click first pushes the
 * auto-hide back to five seconds from now. The volume button toggles the vertical volume bar. The
 * quality buttons ask the QualitySwitcher for a new stream, then update the controller's selector.
 * The download button tries the video's download variants in a fixed order of preference.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import cn.com.wo.http.result.SongDownloadInfoResult.SongDownloadInfo;

import com.iflytek.womusicclient.R;

final class ControlClickListener implements View.OnClickListener {
	private VideoController controller;

	ControlClickListener(VideoController controller) {
		this.controller = controller;
	}

	public final void onClick(View v) {
		// Removing the pending hide (what 1) before queuing a new one keeps a single hide in the
		// queue, so the controls vanish 5000 ms after the latest click rather than the first.
		controller.handler.removeMessages(1);
		Message msg = controller.handler.obtainMessage(1);
		controller.handler.sendMessageDelayed(msg, 5000);
		switch (v.getId()) {
			case R.id.video_vol:// 点击音量按钮
				// 音量控制条处于不可见状态
				if (controller.volumeBar.getVisibility() == View.INVISIBLE) {
					// 那么显示音量控制条
					controller.volumeBar.setVisibility(View.VISIBLE);
					// 更新音量条和音量图标
					controller.updateVolumeBar();
					// updateVolumeBar has just queued a one-second hide of the bar (what 5);
					// removing it keeps the opened bar on screen until the volume button is
					// clicked again.
					controller.handler.removeMessages(5);
				} else {
					controller.volumeBar.setVisibility(View.INVISIBLE);// 点击音量按钮后，如果音量条已可见，则隐藏音量条
				}
				break;

			case R.id.video_download: {// 点击下载按钮
				VideoController controller = this.controller;
				DownloadTaskStarter downloadTaskStarter = new DownloadTaskStarter(controller.context);
				// Nothing happens while no download info is loaded. Otherwise the "2" variant is
				// tried first, then "1", then "3"; each is used only if it exists and its file URL
				// is not blank. If none qualifies, a toast says the resource does not exist.
				if (controller.downloadInfo != null) {
					SongDownloadInfo songDownloadSQ = controller.downloadInfo.getSongDownloadInfo("5", "2");

					if (songDownloadSQ != null && !CommonUtils.isBlank(songDownloadSQ.fileurl)) {
						downloadTaskStarter.startDownload(86, songDownloadSQ, controller.mediaInfo);
					} else {// 标清不可下载时，有高清下载高清否则下载LI
						SongDownloadInfo songDownloadHQ = controller.downloadInfo.getSongDownloadInfo("5", "1");
						if ((songDownloadHQ != null && !CommonUtils.isBlank(songDownloadHQ.fileurl))) {
							downloadTaskStarter.startDownload(86, songDownloadHQ, controller.mediaInfo);
						} else {
							SongDownloadInfo songDownloadLI = controller.downloadInfo.getSongDownloadInfo("5", "3");
							if ((songDownloadLI != null && !CommonUtils.isBlank(songDownloadLI.fileurl))) {
								downloadTaskStarter.startDownload(86, songDownloadLI, controller.mediaInfo);
							} else {
								ToastHelper.show(controller.context, "对不起，下载资源不存在");
							}
						}
					}
				}
				break;
			}
			case R.id.video_qulity_HD:// 高清
				if (controller.qualitySwitcher != null) {
					// 画质切换成高清
					controller.qualitySwitcher.switchQuality(3);
					// 更新画质选择按钮，改为高清
					controller.setQuality(3);
					// 隐藏画质选择
					controller.qualityLayout.setVisibility(View.GONE);
				}
				break;
			case R.id.video_qulity_SD:// 标清
				if (controller.qualitySwitcher != null) {
					// 画质切换成标清
					controller.qualitySwitcher.switchQuality(2);
					// 更新画质选择按钮，改成标清
					controller.setQuality(2);
					// 隐藏画质选择
					controller.qualityLayout.setVisibility(View.GONE);
				}
				break;
			case R.id.video_qulity_LI:// 流畅
				if (controller.qualitySwitcher != null) {
					// 画质切换成流畅
					controller.qualitySwitcher.switchQuality(1);
					// 更新画质选择按钮，改成流畅
					controller.setQuality(1);
					// 隐藏画质选择
					controller.qualityLayout.setVisibility(View.GONE);
				}
				break;
			case R.id.video_qulity:// 显示画质
				// The menu only toggles when the layout exists and at least one of the three
				// quality buttons is visible; a second click while it shows collapses it to GONE.
				if (controller.qualityLayout != null && (controller.qualityLiButton.getVisibility() == View.VISIBLE
						|| controller.qualitySdButton.getVisibility() == View.VISIBLE || controller.qualityHdButton
							.getVisibility() == View.VISIBLE)) {
					if (controller.qualityLayout.getVisibility() == View.GONE) {
						controller.qualityLayout.setVisibility(View.VISIBLE);
						// 更新画质显示
						controller.updateQualityButtons();
					} else {
						controller.qualityLayout.setVisibility(View.GONE);
					}
				}
				break;
			// The cast requires the controller's context to be an Activity; any other context
			// makes this click throw ClassCastException.
			case R.id.video_controll_back:
				((Activity) controller.context).finish();
			default:
				break;
		}
	}
}
