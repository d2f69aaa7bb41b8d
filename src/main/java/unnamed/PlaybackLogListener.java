/*
 * Logs each playback completion and stores the current time in the static
 * PlaybackTimer.completionTime.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

final class PlaybackLogListener implements MediaPlayer.OnCompletionListener{
	@Override
	public final synchronized void onCompletion(MediaPlayer player) {
		Log.i("Ringdroid", "Got callback");
		PlaybackTimer.completionTime = System.currentTimeMillis();
	}
}
