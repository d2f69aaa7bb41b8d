package unnamed;

import android.media.MediaPlayer;

import cn.com.wo.v45.video.VideoView;

public final class PreparedListener2 implements MediaPlayer.OnPreparedListener {

	private VideoView videoView;

	public PreparedListener2(VideoView videoView) {
		this.videoView = videoView;
	}

	/**
	 * Marks the view prepared (2) and seekable, hands on to the outer listener, then applies a
	 * stored seek. Playback starts here if play was asked for and the surface already has the
	 * video's size; otherwise SurfaceCallback starts it when the surface is resized.
	 */
	@Override
	public final void onPrepared(MediaPlayer mp) {
		// 2: 准备完毕
		VideoView.setPlayState(videoView, 2);
		VideoView.setPrepared(videoView, true);
		VideoView.setSeekable(videoView, true);
		VideoView.setSeekEnabled(videoView, true);
		if (VideoView.getPreparedListener(videoView) != null) {
			VideoView.getPreparedListener(videoView).onPrepared(VideoView.getMediaPlayer(videoView));
		}
		if (VideoView.getMediaController(videoView) != null) {
			VideoView.getMediaController(videoView).setEnabled(true);
		}
		int width = VideoView.setVideoWidth(videoView, mp.getVideoWidth());
		int height = VideoView.setVideoHeight(videoView, mp.getVideoHeight());
		if (VideoView.getSeekPosition(videoView) != 0) {
			videoView.seekTo2(VideoView.getSeekPosition(videoView));
		}
		boolean wantsPlay = VideoView.getTargetState(videoView) == 3;
		if (width != 0 && height != 0) {
			videoView.getHolder().setFixedSize(width, height);
			if (VideoView.getSurfaceWidth(videoView) == width && VideoView.getSurfaceHeight(videoView) == height && wantsPlay) {
				videoView.startPlayback();
				if (VideoView.getMediaController(videoView) != null) {
					VideoView.getMediaController(videoView).show(5000);
				}
			}
		} else if (wantsPlay) {
			videoView.startPlayback();
		}
	}
}
