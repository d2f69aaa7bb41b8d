/*
 * When playback ends, sets both the VideoView's play state and its target state to completed (5)
 * and hides the attached media controller if there is one. It then passes the event to the view's
 * own completion listener, if one is registered, handing it the view's player.
 */
package unnamed;

import android.media.MediaPlayer;

import cn.com.wo.v45.video.VideoView;

public final class CompletionListener2 implements MediaPlayer.OnCompletionListener {

	private VideoView videoView;

	public CompletionListener2(VideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {

		// 5: 播放完毕
		VideoView.setPlayState(videoView, 5);
		VideoView.setTargetState(videoView, 5);
		if (VideoView.getMediaController(videoView) != null) {
			VideoView.getMediaController(videoView).hide();
		}
		if (VideoView.getCompletionListener(videoView) != null) {
			VideoView.getCompletionListener(videoView)
					.onCompletion(VideoView.getMediaPlayer(videoView));
		}
	}

}
