/*
 * Handles the video download-info request. On success it re-enables the controller's download and
 * quality buttons, stores the result and fills the LI, HD and SD URLs from type 5 entries. It then
 * shows a quality button for each URL found, picks one URL by network type and starts playback. A
 * null result finishes the activity, a missing URL schedules message 4, and a failure shows a
 * toast and disables the controller.
 */
package unnamed;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SongDownloadInfoResult;
import cn.com.wo.v45.video.VideoViewActivity;

import com.iflytek.womusicclient.R;

public final class VideoDownloadCallback implements RequestCallback {
	private VideoViewActivity activity;
	
	public VideoDownloadCallback(VideoViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onIdle() {
	}
	
	@Override
	public final void onSuccess(BaseResult baseResult) {
		if((activity.mediaController != null)){
			//启用下载和标清按钮
			VideoController mediaController = activity.mediaController;
			// The download button gets its enabled icon and background and becomes clickable; each
			// button is touched only if it exists.
			if((mediaController.downloadButton != null)){
				mediaController.downloadButton.setImageResource(R.drawable.v46_mv_btn_download);
				mediaController.downloadButton.setBackgroundResource(R.drawable.v46_base_item_btn_onselect_black);
				mediaController.downloadButton.setEnabled(true);
				mediaController.downloadButton.setClickable(true);
			}
			if((mediaController.qualityButton != null)){
				mediaController.qualityButton.setEnabled(true);
				mediaController.qualityButton.setClickable(true);
				//开始都为标清
				mediaController.qualityButton.setText("标清");
				mediaController.qualityButton.setTextColor(Color.parseColor("#ffffff"));
				mediaController.qualityButton.setBackgroundResource(R.drawable.v46_base_item_btn_onselect_black);
			}
		}
		// A null result shows a toast and finishes the activity at once; the buttons above have
		// already been enabled by then.
		if((baseResult == null)){
			ToastHelper.show(VideoViewActivity.getContext(activity), "资源无效");
			activity.finish();
			return;
		}
		// Any other result type throws ClassCastException here.
		SongDownloadInfoResult songDownloadInfoResult = ((SongDownloadInfoResult)baseResult);
		if((activity.mediaController != null)){
			activity.mediaController.downloadInfo = songDownloadInfoResult;
		}
		songDownloadInfoResult.getSongDownloadInfoList("5");
		// All three URLs are cleared first, so none from an earlier response survives when this
		// one lacks that rate.
		VideoViewActivity.setLiVideoUrl(activity, null);
		VideoViewActivity.setHdVideoUrl(activity, null);
		VideoViewActivity.setSdVideoUrl(activity, null);
		// Under type "5", rate "1" fills the LI URL field, "3" the HD URL field and "2" the SD
		// URL field. The setQuality calls below use the same numbers.
		SongDownloadInfoResult.SongDownloadInfo sdfSD = songDownloadInfoResult.getSongDownloadInfo("5", "2");
		SongDownloadInfoResult.SongDownloadInfo sdfLI = songDownloadInfoResult.getSongDownloadInfo("5", "1");
		SongDownloadInfoResult.SongDownloadInfo sdfHD = songDownloadInfoResult.getSongDownloadInfo("5", "3");
		// Each URL is set only when its entry exists, so a missing rate leaves that URL null.
		if((sdfLI != null)){
			VideoViewActivity.setLiVideoUrl(activity, sdfLI.getFileurl());
		}
		if((sdfHD != null)){
			VideoViewActivity.setHdVideoUrl(activity, sdfHD.getFileurl());
			Log.i(VideoViewActivity.getLogTag(), new StringBuilder().append("playPathHD:").append((VideoViewActivity.getHdVideoUrl(activity) != null) ? VideoViewActivity.getHdVideoUrl(activity) : "null").toString());
		}
		if((sdfSD != null)){
			VideoViewActivity.setSdVideoUrl(activity, sdfSD.getFileurl());
			Log.i(VideoViewActivity.getLogTag(), new StringBuilder().append("playPathSD:").append((VideoViewActivity.getSdVideoUrl(activity) != null) ? VideoViewActivity.getSdVideoUrl(activity) : "null").toString());
		}
		
		VideoController mediaController = activity.mediaController;
		// Each quality button is visible only when its URL is non-null and GONE otherwise.
		int hdVisibility = VideoViewActivity.getHdVideoUrl(activity) == null ? View.GONE : View.VISIBLE;
		int sdVisibility = VideoViewActivity.getSdVideoUrl(activity) == null ? View.GONE : View.VISIBLE;
		int liVisibility = VideoViewActivity.getLiVideoUrl(activity) == null ? View.GONE : View.VISIBLE;
		if((mediaController != null)){
			mediaController.qualityHdButton.setVisibility(hdVisibility);
			mediaController.qualitySdButton.setVisibility(sdVisibility);
			mediaController.qualityLiButton.setVisibility(liVisibility);
		}
		// Network type 2, and any type other than 1, prefers LI, then SD, then HD; type 1 prefers
		// HD, then SD, then LI. For example, on type 1 with only SD and LI found, SD is played and
		// setQuality(2) is called.
		if(MusicConfig.getNetworkType(VideoViewActivity.getContext(activity)) == 2){
			if((VideoViewActivity.getLiVideoUrl(activity) != null)){
				VideoViewActivity.setVideoPath(activity, VideoViewActivity.getLiVideoUrl(activity));
				if((mediaController != null)) mediaController.setQuality(1);
			}else if((VideoViewActivity.getSdVideoUrl(activity) != null)){
				VideoViewActivity.setVideoPath(activity, VideoViewActivity.getSdVideoUrl(activity));
				if((mediaController != null)) mediaController.setQuality(2);
			}else if((VideoViewActivity.getHdVideoUrl(activity) != null)){
				VideoViewActivity.setVideoPath(activity, VideoViewActivity.getHdVideoUrl(activity));
				if((mediaController != null)) mediaController.setQuality(3);
			}
		}else if(MusicConfig.getNetworkType(VideoViewActivity.getContext(activity)) == 1){
			if((VideoViewActivity.getHdVideoUrl(activity) != null)){
				VideoViewActivity.setVideoPath(activity, VideoViewActivity.getHdVideoUrl(activity));
				if((mediaController != null)) mediaController.setQuality(3);
			}else if((VideoViewActivity.getSdVideoUrl(activity) != null)){
				VideoViewActivity.setVideoPath(activity, VideoViewActivity.getSdVideoUrl(activity));
				if((mediaController != null)) mediaController.setQuality(2);
			}else if((VideoViewActivity.getLiVideoUrl(activity) != null)){
				VideoViewActivity.setVideoPath(activity, VideoViewActivity.getLiVideoUrl(activity));
				if((mediaController != null)) mediaController.setQuality(1);
			}
		}else{
			// This default branch uses the same order as type 2.
			if((VideoViewActivity.getLiVideoUrl(activity) != null)){
				VideoViewActivity.setVideoPath(activity, VideoViewActivity.getLiVideoUrl(activity));
				if((mediaController != null)) mediaController.setQuality(1);
			}else if((VideoViewActivity.getSdVideoUrl(activity) != null)){
				VideoViewActivity.setVideoPath(activity, VideoViewActivity.getSdVideoUrl(activity));
				if((mediaController != null)) mediaController.setQuality(2);
			}else if((VideoViewActivity.getHdVideoUrl(activity) != null)){
				VideoViewActivity.setVideoPath(activity, VideoViewActivity.getHdVideoUrl(activity));
				if((mediaController != null)) mediaController.setQuality(3);
			}
		}
		// No branch clears the video path, so if no URL was found the path still holds its earlier
		// value. A null or blank path shows a toast and sends message 4 after 2000 ms, which
		// VideoViewHandler handles by finishing the activity.
		if((VideoViewActivity.getVideoPath(activity) == null) || CommonUtils.isBlank(VideoViewActivity.getVideoPath(activity))){
			ToastHelper.show(VideoViewActivity.getContext(activity), "暂无播放资源");
			VideoViewActivity.getUiHandler(activity).sendEmptyMessageDelayed(4, 2000);
			return;
		}
		VideoViewActivity.playVideoPath(activity, VideoViewActivity.getVideoPath(activity));
	}
	
	/**
	 * Shows the failure message and disables the controller if one exists; no playback starts.
	 */
	@Override
	public final void onFailure(String result){
		ToastHelper.show(VideoViewActivity.getContext(activity), result);
		if((activity.mediaController != null)){
			activity.mediaController.setEnabled(false);
		}
	}
	
	@Override
	public final void onFinished(){
		
	}
}
