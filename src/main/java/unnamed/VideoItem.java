/*
 * A download task for a music video. Its constructors pass the fixed string "mp4" to
 * DownloadTask2, and the seven-argument one forwards the size. getDisplayName joins song, singer
 * in parentheses and "-MV", as in "Song(Singer)-MV", and the media type is 5.
 */
package unnamed;

public final class VideoItem extends DownloadTask2 {

    public VideoItem()
    {
        this(null, null, null, null, 0L);
    }

    private VideoItem(String id, String name, String singer, String url, long size)
    {
        super(null, null, null, null, 0L, "mp4");
    }

    public VideoItem(String id, String name, String singer, String url, long size, int kind, long time)
    {
        super(id, name, singer, url, size, 1, time, "mp4");
    }

    @Override
    public final String getDisplayName()
    {
        return this.songName + "(" + this.singer + ")" + "-MV";
    }

    @Override
    public final int getMediaType()
    {
        return 5;
    }
	
}
