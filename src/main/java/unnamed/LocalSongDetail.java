/*
 * Extends LocalSong with playback state (whether it is the current item, its duration and its
 * current position), two free-form info strings and a content id. getContentId returns that stored
 * id in place of LocalSong's null. The path constructor loads size and metadata through LocalSong.
 */
package unnamed;

public final class LocalSongDetail extends LocalSong {
	
	private String info1;

	public LocalSongDetail(){
	}
	
	public LocalSongDetail(String filePath){
		super(filePath);
	}
	
	public final void setCurPlay(boolean curPlay) {
		this.curPlay = curPlay;
	}
	
	public final boolean isCurPlay() {
		return curPlay;
	}
	
	public final int getDuration() {
		return duration;
	}

	public final void setDuration(int duration) {
		this.duration = duration;
	}
	
	public final int getCurPos() {
		return curPos;
	}

	public final void setCurPos(int curPos) {
		this.curPos = curPos;
	}
	
	private boolean curPlay = false;
	private int duration = 0;
	private int curPos = 0;
	
	private String info2;
	private String contentId;

	public final String getInfo1() {
		return info1;
	}

	public final void setInfo1(String info1) {
		this.info1 = info1;
	}

	public final String getInfo2() {
		return info2;
	}

	public final void setInfo2(String info2) {
		this.info2 = info2;
	}
	
	@Override
	public final String getContentId() {
		return this.contentId;
	}

	public final void setContentId(String contentid) {
		this.contentId = contentid;
	}
}
