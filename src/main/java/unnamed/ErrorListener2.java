/*
 * Handles a media player error by putting the VideoView into the error state (-1), for both its
 * current and its target state. It hides the controller so no controls stay over a failed video,
 * then lets the view's own error listener see both error codes.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import cn.com.wo.v45.video.VideoView;

public final class ErrorListener2 implements MediaPlayer.OnErrorListener {
	private VideoView videoView;

	public ErrorListener2(VideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
		Log.d(VideoView.getTag(videoView), "Error: " + framework_err + "," + impl_err);
		// -1: 出错状态
		VideoView.setPlayState(videoView, -1);
		VideoView.setTargetState(videoView, -1);

		if (VideoView.getMediaController(videoView) != null) {
			// 如果播放出错，就隐藏控制条
			VideoView.getMediaController(videoView).hide();
		}

		if (VideoView.getErrorListener(videoView) != null
				&& VideoView.getErrorListener(videoView).onError(VideoView.getMediaPlayer(videoView),
						framework_err, impl_err)) {

		}

		// Returning true tells MediaPlayer the error is handled, so it does not go on to call the
		// completion listener.
		return true;
	}
}
