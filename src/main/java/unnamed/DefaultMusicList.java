package unnamed;

import java.util.List;

/**
 * A plain music list with no file of its own. The items argument is not stored.
 */
public final class DefaultMusicList extends MusicList {
	public DefaultMusicList(List<MusicItem> items) {
		super(null);
	}
}
