package unnamed;

/**
 * One download job of a download service: what to fetch (url), where to put it (filePath), and
 * how far it got. state: 1 waiting, 2 downloading, 3 paused, 4 failed, 5 done. The subclass names
 * the kind (getMediaType): 1 song, 2 ring, 5 MV, 6 listen-and-save copy. The services keep their
 * lists through BaseDownloadService.saveTasks and CommonUtils.parseDownloadItems, which rebuild a
 * task by its class name, so every subclass has a public no-argument constructor.
 */
public abstract class DownloadTask2 {
	public String id;
	public String songId;
	public String songName;
	public String singer;
	public String url;
	public String filePath;
	public String ext;
	public String fileFormat;
	/** Kept in the saved task list, which needs a value for it. */
	public String picUrl = "";
	public String albumPicUrl;
	public String time;
	public int state;
	public int progress;
	public long totalLength;
	public long speed;
	public long duration;
	public Command command;

	protected DownloadTask2(String name, String singer, String filePath, String id, long size, String ext) {
		this(name, singer, filePath, id, size, 0, 0L, ext);
	}

	/**
	 * state is the state the task starts in (1, waiting, for a new task).
	 */
	protected DownloadTask2(String name, String singer, String filePath, String id, long size, int state, long duration,
			String ext) {
		this.songName = name;
		this.singer = singer;
		this.filePath = filePath;
		this.id = id;
		this.totalLength = size;
		this.state = state;
		this.duration = duration;
		this.ext = ext;
	}

	public abstract String getDisplayName();

	public abstract int getMediaType();

	public final String getId() {
		return id;
	}

	public final String getSongId() {
		return songId;
	}

	public final String getName() {
		return songName;
	}

	public final String getFilePath() {
		return filePath;
	}

	/**
	 * A task is known by its content id within its kind.
	 */
	public final String getTaskId() {
		return id;
	}

	public final boolean isSameItem(DownloadTask2 other) {
		return other != null && getMediaType() == other.getMediaType() && id != null && id.equals(other.id);
	}
}
