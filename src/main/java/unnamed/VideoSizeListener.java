package unnamed;

import android.media.MediaPlayer;

import cn.com.wo.v45.video.VideoView;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

	private VideoView videoView;

	public VideoSizeListener(VideoView videoView) {
		this.videoView = videoView;
	}

	/**
	 * Keeps the video's size and sizes the surface to it, so that SurfaceCallback can tell when
	 * the surface is ready for playback.
	 */
	@Override
	public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		int w = VideoView.setVideoWidth(videoView, mp.getVideoWidth());
		int h = VideoView.setVideoHeight(videoView, mp.getVideoHeight());
		if (w != 0 && h != 0) {
			videoView.getHolder().setFixedSize(w, h);
			videoView.requestLayout();
		}
	}
}
