/*
 * Drives the recording screen's playback progress bar and time labels from handler messages,
 * capping every shown duration at 48 seconds.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.com.wo.v45.edit.WaveformView;
import cn.com.wo.v45.recoder.MusicRecordActivity;

public final class RecordActivityHandler extends Handler {
	private MusicRecordActivity activity;
	
	public RecordActivityHandler(MusicRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		int audioDuration = 48;
		// Codes 1 and 2 act only when the play path and the recording path are the same reference;
		// code 3 is handled either way.
		if (MusicRecordActivity.getPlayPath(activity) == MusicRecordActivity.getRecordingPath(activity)) {
			switch (msg.what) {
			case 1:
				if (MusicRecordActivity.getPlayer(activity) != null) {
					float positionInMillis = MusicRecordActivity.getPlayer(activity).getCurrentPosition();
					float durationInMillis = MusicRecordActivity.getPlayer(activity).getDuration();
					// Position rounds to the nearest second while duration truncates, so 2600 ms
					// gives 3 and 50700 ms gives 50, which is then capped to 48.
					int positionInSecs = (int) ((positionInMillis / 1000) + 0.5);
					int durationInSecs = (int) (durationInMillis / 1000);
					if (durationInSecs > audioDuration) {
						durationInSecs = audioDuration;
					}
					// While playing, each update posts another code 1 after 1000 ms, making a
					// one-second refresh loop that stops once the position passes the capped
					// duration or playback stops.
					if (positionInSecs <= durationInSecs) {
						MusicRecordActivity.getProgressSeek(activity).setProgress(positionInSecs);
						MusicRecordActivity.getTimeBegin(activity).setText(WaveformView.formatTime(positionInSecs));
						MusicRecordActivity.getTimeEnd(activity).setText(WaveformView.formatTime(durationInSecs));
						if (MusicRecordActivity.isPlaying(activity)) {
							Message playbackMsg = MusicRecordActivity.getPlaybackHandler(activity).obtainMessage();
							playbackMsg.what = 1;
							MusicRecordActivity.getPlaybackHandler(activity).sendMessageDelayed(playbackMsg, 1000);
						}
					}
				}
				break;
			case 2:
				// Cancels pending refreshes on the playback handler before resetting the bar and
				// the start time to zero.
				MusicRecordActivity.getPlaybackHandler(activity).removeMessages(1);
				MusicRecordActivity.getProgressSeek(activity).setProgress(0);
				MusicRecordActivity.getTimeBegin(activity).setText(WaveformView.formatTime(0));
				break;
			default:
				break;
			}
		}
		switch (msg.what) {
		case 3:
			// Reads the recording's duration from the file, caps it at 48 and shows it, with the
			// bar reset to zero.
			int audioDur = MusicRecordActivity.getAudioDuration(MusicRecordActivity.getContext(activity),
					MusicRecordActivity.getRecordingPath(activity));
			if (audioDur > 48) {
				audioDur = 48;
			}
			MusicRecordActivity.getProgressSeek(activity).setProgress(0);
			MusicRecordActivity.getTimeBegin(activity).setText(WaveformView.formatTime(0));
			MusicRecordActivity.getTimeEnd(activity).setText(WaveformView.formatTime(audioDur));
			break;
		default:
			break;
		}
	}
}
