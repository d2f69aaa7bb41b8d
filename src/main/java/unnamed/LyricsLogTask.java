/*
 * Runnable that logs the view's current song info, then gives the same info to both the full and
 * the single-line lyric views.
 */
package unnamed;

import android.util.Log;

final class LyricsLogTask implements Runnable {
	private PlayerView2 view;

	LyricsLogTask(PlayerView2 view) {
		this.view = view;
	}
	public final void run() {
		Log.i("message", view.currentSongInfo.toString());
		view.lyricView.setLyrics(view.currentSongInfo);
		view.singleLyricView.setLyrics(view.currentSongInfo);
	}
}
