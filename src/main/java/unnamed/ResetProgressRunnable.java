/*
 * Resets the recording screen's progress bar and start-time label to zero, reaching the activity
 * through the listener that posted it.
 */
package unnamed;

import cn.com.wo.v45.edit.WaveformView;
import cn.com.wo.v45.recoder.MusicRecordActivity;

final class ResetProgressRunnable implements Runnable {
	private RecordPlaybackListener owner;

	ResetProgressRunnable(RecordPlaybackListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		MusicRecordActivity.getProgressSeek(this.owner.activity).setProgress(0);
		MusicRecordActivity.getTimeBegin(this.owner.activity).setText(WaveformView.formatTime(0));
	}
}
