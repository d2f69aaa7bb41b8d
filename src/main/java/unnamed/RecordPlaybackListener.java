/*
 * When playback of a recording ends, shows the play icon again and pauses the player, and one
 * second later resets the progress bar and the start time to zero through ResetProgressRunnable.
 */
package unnamed;

import android.media.MediaPlayer;

import cn.com.wo.v45.recoder.MusicRecordActivity;

import com.iflytek.womusicclient.R;

public final class RecordPlaybackListener implements MediaPlayer.OnCompletionListener {
	final MusicRecordActivity activity;

	public RecordPlaybackListener(MusicRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final synchronized void onCompletion(MediaPlayer player) {
		MusicRecordActivity.getListenIcon(this.activity).setBackgroundResource(R.drawable.v4_music_item_play_yellow_icon);
		MusicRecordActivity.getProgressSeek(this.activity).postDelayed(new ResetProgressRunnable(this), 1000);
		MusicRecordActivity.pausePlayer(this.activity);
	}
}
