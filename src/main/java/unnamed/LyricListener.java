/*
 * Receives loaded lyric text with its source type, or a failure.
 */
package unnamed;

public abstract interface LyricListener
{
	public abstract void onLyricLoaded(String type, String lyricContent);
	
	public abstract void onFailed();
}
