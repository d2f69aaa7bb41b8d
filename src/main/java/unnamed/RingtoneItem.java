/*
 * A download task for a ringtone. Both public constructors pass the fixed string "mp3" to
 * DownloadTask2. The display name is the song name, then the singer in parentheses, then a fixed
 * suffix, and the media type is 2.
 */
package unnamed;

public final class RingtoneItem extends DownloadTask2 {

	public RingtoneItem()
	{
		this(null, null, null, null, 0L);
	}

	private RingtoneItem(String id, String name, String singer, String url, long size)
	{
		super(null, null, null, null, 0L, "mp3");
	}

	public RingtoneItem(String id, String name, String singer, String url, long size, int kind, long time)
	{
		super(id, name, singer, url, 0L, 1, time, "mp3");
	}

	@Override
	public final String getDisplayName(){
		return this.songName + "(" + this.singer + ")" + "-手机铃音";
	}

	@Override
	public final int getMediaType(){
		return 2;
	}

}
