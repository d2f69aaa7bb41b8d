package unnamed;

import java.util.List;

/**
 * The list the player plays from. It is kept in the app file playlist.xml, so that after a
 * restart MusicLibrary.getPlaylist loads the last list again. Next and previous follow the
 * player's play mode through accept/acceptAt.
 */
public final class Playlist extends MusicList {

	public Playlist(List<MusicItem> items) {
		super(items);
		this.saveFileName = "playlist.xml";
	}

	/**
	 * Takes the given list (not a copy; null empties the list) as the content and stores it; a
	 * store failure is printed and the list still plays.
	 */
	public final void setMusicItems(List<MusicItem> items) {
		this.items = items != null ? items : new java.util.ArrayList<MusicItem>();
		try {
			save();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
