/*
 * Once the video is prepared, seeks to a start point, marks the view loaded, turns on progress
 * updates and asks the UI handler to enable and then show the controller.
 */
package unnamed;

import android.util.Log;

import cn.com.wo.v45.video.VideoViewActivity;

import com.baidu.cyberplayer.core.BVideoView;

public final class VideoPreparedListener implements BVideoView.OnPreparedListener {
	private VideoViewActivity activity;

	public VideoPreparedListener(VideoViewActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void onPrepared() {
		int seekPosition = 0;
		int lastPosition = 0;
		if (activity.mediaController != null) {
			lastPosition = activity.mediaController.lastPosition;
			if (lastPosition < 0) {
				lastPosition = 0;
			}
		}
		// The can-play flag is one-shot: when set, it is cleared and playback starts at 0;
		// otherwise playback resumes at the controller's last position, clamped to at least 0.
		if (VideoViewActivity.isCanPlay(activity)) {
			VideoViewActivity.setCanPlay(activity, false);
		} else {
			seekPosition = lastPosition;
		}
		// Positions are in milliseconds and seekTo takes seconds, so 83500 becomes 83.5.
		VideoViewActivity.getVideoView(activity).seekTo(seekPosition / 1000.0);
		Log.i(VideoViewActivity.getLogTag(), "onPrepared" + seekPosition);
		VideoViewActivity.getVideoView(activity).videoLoaded = true;
		activity.mediaController.updateProgress = true;
		VideoViewActivity.getUiHandler(activity).sendEmptyMessage(1);
		VideoViewActivity.getUiHandler(activity).sendEmptyMessage(2);
	}
}
