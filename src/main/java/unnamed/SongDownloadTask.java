package unnamed;

/**
 * A song downloaded to the song folder; when done it is listed under local music.
 */
public final class SongDownloadTask extends DownloadTask2 {

	public SongDownloadTask() {
		super(null, null, null, null, 0L, "mp3");
	}

	public SongDownloadTask(String name, String singer, String filePath, String id, long size, int state, long duration) {
		super(name, singer, filePath, id, size, state, duration, "mp3");
	}

	@Override
	public final String getDisplayName() {
		return this.songName + "(" + this.singer + ")";
	}

	@Override
	public final int getMediaType() {
		return 1;
	}
}
