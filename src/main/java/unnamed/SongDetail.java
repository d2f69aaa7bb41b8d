/*
 * Plain mutable record of song metadata held by MusicItem and written field by field by MusicList.
 */
package unnamed;

import java.io.Serializable;

public final class SongDetail implements Serializable 
{
    private static final long serialVersionUID = -5173006316492527927L;
    public String mFileSize = "";
    public int mLocalDuration;
    public long mDuration;
    public String mSongUrl;
    public String mAuthor;
    public String mTitle;
    public boolean mHasPic = false;
    public int mTrack;
    public int votenum;
    public int voteflag;
    public String voteid;  
    public String userid;
    public String mAlbum;
    public String mAlbumPicUrl = "";
    public String mMvPicUrl = "";
    public int mPlaystatus = 1;
    public String mRingtype = "2";
    public String mlyrcUrl;
    public String mDiyRingId;
    public String mCopyRight;
    public String mGenre;
    public String mComment;

	public final void addVote()
	{
		this.votenum += 1;
	}

	/**
	 * Stops at zero, so this method never takes the count below it.
	 */
	public final void removeVote()
	{
		if (this.votenum > 0)
			this.votenum -= 1;
	}

	@Override
	public final String toString()
	{
		return "歌名: " + this.mTitle + ", 歌手: " + this.mAuthor + ", 专辑: " + this.mAlbum + ", 流派: " + this.mGenre + ", 版权: " + this.mCopyRight + ", 音轨: " + this.mTrack + ", 注释: " + this.mComment;
	}
}
