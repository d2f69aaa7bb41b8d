/*
 * Runnable that reaches the player through its LyricCallback holder and loads the player's current
 * song info into both lyric views.
 */
package unnamed;

public final class LyricsSetTask implements Runnable {
	public LyricsSetTask(LyricCallback holder) {
		this.holder = holder;
	}
	public final void run() {
		holder.player.lyricView.setLyrics(holder.player.currentSongInfo);
		holder.player.singleLyricView.setLyrics(holder.player.currentSongInfo);
	}
	private LyricCallback holder;
}
