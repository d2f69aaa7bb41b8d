/*
 * Links the VideoView's player to its drawing surface over the surface's life. On creation it
 * stores the holder and triggers opening the video. On a size change it records the size and may
 * start playback. On destruction it clears the holder, hides the controller and releases the
 * player.
 */
package unnamed;

import android.view.SurfaceHolder;

import cn.com.wo.v45.video.VideoView;

public final class SurfaceCallback implements SurfaceHolder.Callback {
	private VideoView videoView;

	public SurfaceCallback(VideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		VideoView.setSurfaceWidth(videoView, w);
		VideoView.setSurfaceHeight(videoView, h);
		// 3: 播放中
		boolean isValidState = (VideoView.getTargetState(videoView) == 3);
		boolean hasValidSize = VideoView.getVideoWidth(videoView) == w
				&& VideoView.getVideoHeight(videoView) == h;
		if (VideoView.getMediaPlayer(videoView) != null && isValidState && hasValidSize) {
			// A saved seek position of 0 means start from the beginning, so no seek is issued.
			if (VideoView.getSeekPosition(videoView) != 0) {
				videoView.seekTo2(VideoView.getSeekPosition(videoView));
			}
			videoView.startPlayback();
			VideoView.getMediaController(videoView).show(5000);
		}
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		VideoView.setSurfaceHolder(videoView, holder);

		VideoView.triggerOpenVideo(videoView);

	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		// after we return from this we can't use the surface any more
		VideoView.setSurfaceHolder(videoView, null);
		if (VideoView.getMediaController(videoView) != null) {
			VideoView.getMediaController(videoView).hide();
		}
		VideoView.releasePlayer(videoView, true);
	}
}
