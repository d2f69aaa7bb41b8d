/*
 * Handles Reloader's download-info response. It stores the three quality entries, then plays the
 * pending selection, builds the quality dialog, or resumes playback with a toast when no entry has
 * a URL.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SongDownloadInfoResult;

final class ReloaderRequestCallback implements RequestCallback {
	private Reloader reloader;
	
	ReloaderRequestCallback(Reloader reloader) {
		this.reloader = reloader;
	}
	
	@Override
	public final void onIdle() {
		
	}
	
	@Override
	public final void onSuccess(BaseResult result) {
		// loadingDialog exists here because requestDownloadInfo created it; dismissLoading at the
		// end closes it again.
		this.reloader.loadingDialog.dismiss();
		SongDownloadInfoResult songInfoResult = (SongDownloadInfoResult) result;
		Reloader.setSongInfo(reloader, songInfoResult);
		
		// True when any of the three entries has a non-blank URL, including entries kept from an
		// earlier song.
		if ((reloader.losslessInfo != null && !CommonUtils
				.isBlank(reloader.losslessInfo.fileurl))
				|| (reloader.hdInfo != null && !CommonUtils
						.isBlank(reloader.hdInfo.fileurl))
				|| (reloader.standardInfo != null && !CommonUtils
						.isBlank(reloader.standardInfo.fileurl))) {

			// Resume path: the selection in the existing dialog is played without building a new
			// one.
			if (reloader.pendingPlay) {
				Reloader.clearPendingPlay(reloader, false);
				Reloader.playSelectedQuality(reloader);
			} else {
				Reloader.showQualityDialog(reloader);
			}

		} else {
			// No usable URL: playback resumes and the user is told the resource is missing.
			if(Reloader.getPlayerBinding(reloader) != null){
				Reloader.getPlayerBinding(reloader).startPlayback();
			}
			ToastHelper.show(reloader.context, "对不起，歌曲资源不存在");
		}
		
		Reloader.dismissLoading(reloader);
	}
	
	@Override
	public final void onFailure(String message) {
		ToastHelper.show(reloader.context, message);
		Reloader.dismissLoading(reloader);
	}
	
	@Override
	public final void onFinished() {
		Reloader.dismissLoading(reloader);
	}
}
