/*
 * Handles SongDownloadHelper's download-info response. It stores the three quality entries, then
 * downloads the pending selection, builds a new quality dialog, or shows a toast when no entry has
 * a URL. The progress dialog is dismissed on every outcome.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SongDownloadInfoResult;

final class SongDownloadRequestCallback implements RequestCallback {
	private SongDownloadHelper helper;
	
	SongDownloadRequestCallback(SongDownloadHelper helper) {
		this.helper = helper;
	}
	
	@Override
	public final void onIdle() {
		
	}
	
	@Override
	public final void onSuccess(BaseResult result) {
		this.helper.progressDialog.dismiss();
		SongDownloadInfoResult songDownloadInfoResult = (SongDownloadInfoResult) result;
		if (songDownloadInfoResult != null) {
			// Uses "4" as the first code, where Reloader uses "1"; the second codes pick lossless,
			// HD and standard. A null result keeps the earlier entries.
			this.helper.losslessInfo = songDownloadInfoResult.getSongDownloadInfo("4", "3");
			this.helper.hdInfo = songDownloadInfoResult.getSongDownloadInfo("4", "2");
			this.helper.standardInfo = songDownloadInfoResult.getSongDownloadInfo("4", "1");
		}
		// Passes when any of the three entries has a non-blank URL.
		if ((this.helper.losslessInfo != null && !CommonUtils.isBlank(this.helper.losslessInfo.fileurl))
					|| (this.helper.hdInfo != null && !CommonUtils.isBlank(this.helper.hdInfo.fileurl))
					|| (this.helper.standardInfo != null && !CommonUtils.isBlank(this.helper.standardInfo.fileurl))) {

			// Cleared before downloading, so a later response builds a dialog again.
			if (this.helper.downloadPending) {
				this.helper.downloadPending = false;
				SongDownloadHelper.downloadSelectedQuality(this.helper);
			} else {
				// Builds and fills a fresh dialog with its listener but does not call show here.
				this.helper.qualityPrefs = new DownloadQualityDialog(this.helper.context);
				this.helper.qualityPrefs.setListener(new SongDownloadQualityListener(this.helper));
				this.helper.qualityPrefs.setSongInfo(this.helper.losslessInfo,
	                    this.helper.hdInfo, this.helper.standardInfo);
			}

		} else {
			ToastHelper.show(this.helper.context, "对不起，下载资源不存在");
		}
		
		SongDownloadHelper.dismissProgress(this.helper);
	}
	
	@Override
	public final void onFailure(String message) {
		ToastHelper.show(this.helper.context, message);
		SongDownloadHelper.dismissProgress(this.helper);
	}
	
	@Override
	public final void onFinished() {
		SongDownloadHelper.dismissProgress(this.helper);
	}
}
