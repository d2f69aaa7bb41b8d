/*
 * Pushes each buffering percentage from the media player into the VideoView through its static
 * setter, then logs the value under the view's tag.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import cn.com.wo.v45.video.VideoView;

public final class BufferingListener2 implements MediaPlayer.OnBufferingUpdateListener {
	private VideoView videoView;

	public BufferingListener2(VideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public final void onBufferingUpdate(MediaPlayer mp, int percent) {

		VideoView.setBufferPercent(videoView, percent);
		Log.i(VideoView.getTag(videoView), "onBufferingUpdate:" + percent);
	}

}
