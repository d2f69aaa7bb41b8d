/*
 * Accepts seek-complete events from the media player without acting on them; the constructor
 * ignores the VideoView it is given.
 */
package unnamed;

import android.media.MediaPlayer;

import cn.com.wo.v45.video.VideoView;

public final class SeekCompleteListener2 implements MediaPlayer.OnSeekCompleteListener {

	public SeekCompleteListener2(VideoView videoView) {

	}

	@Override
	public final void onSeekComplete(MediaPlayer mp) {

	}

}
