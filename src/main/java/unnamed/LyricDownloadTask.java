package unnamed;

/**
 * The listen-and-save copy of the song being played, fetched into the listen-save folder. It is
 * kept out of the task lists the user sees and is not restored after a restart.
 */
public final class LyricDownloadTask extends DownloadTask2 {

	public LyricDownloadTask() {
		super(null, null, null, null, 0L, "mp3");
	}

	public LyricDownloadTask(String name, String singer, String filePath, String id, long size, int state, long duration) {
		super(name, singer, filePath, id, size, state, duration, "mp3");
	}

	@Override
	public final String getDisplayName() {
		return this.songName + "(" + this.singer + ")";
	}

	@Override
	public final int getMediaType() {
		return 6;
	}
}
