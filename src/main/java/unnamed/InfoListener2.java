/*
 * Logs every info code and sets the VideoView's buffering flag through checkFlag: true when
 * buffering starts, and false when it ends or for any other code. It returns true in every case,
 * which marks the info as handled.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import cn.com.wo.v45.video.VideoView;

public final class InfoListener2 implements MediaPlayer.OnInfoListener {

	private VideoView videoView;

	public InfoListener2(VideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public final boolean onInfo(MediaPlayer player, int what, int extra) {
		Log.i(VideoView.getTag(videoView), "onInfo:" + what);
		switch (what) {
			case MediaPlayer.MEDIA_INFO_BUFFERING_START:
				VideoView.checkFlag(videoView, true);
				VideoView.getMediaController(videoView);
				break;
			case MediaPlayer.MEDIA_INFO_BUFFERING_END:
				VideoView.checkFlag(videoView, false);
				VideoView.getMediaController(videoView);
				break;
			default:
				VideoView.checkFlag(videoView, false);
				VideoView.getMediaController(videoView);
				break;
		}

		return true;
	}

}
