package unnamed;

import android.content.SharedPreferences;

/**
 * Whether MediaPlayer on this device starts a byte range of a file at the right time, so the
 * editor may play just the selected part. PlaybackLogListener notes when a timed play completed.
 */
public final class PlaybackTimer {
	/** Wall-clock time at which the last timed play completed. */
	static long completionTime;

	private static final String KEY_SEEK_OK = "seek_test_result";

	/**
	 * The verdict stored in the activity's preferences; until one is stored the editor plays the
	 * whole file and seeks, which is right on every device.
	 */
	public static boolean fromPreferences(SharedPreferences preferences) {
		return preferences.getBoolean(KEY_SEEK_OK, false);
	}
}
