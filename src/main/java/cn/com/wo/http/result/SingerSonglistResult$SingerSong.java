package cn.com.wo.http.result;

import java.io.Serializable;

public class SingerSonglistResult$SingerSong extends MusicEntry implements Serializable {

	private static final long serialVersionUID = -2763221923330923967L;
	private String copyrightid;
	private String contentid;
	private String singerid;
	private String singerpicpath;
	private int voteflag;
	private int votenum;

	public String getContentid() {
		return contentid;
	}

	public String getCopyrightid() {
		return copyrightid;
	}

	public String getSingerid() {
		return singerid;
	}

	public String getSingerpicpath() {
		return singerpicpath;
	}

	/**
	 * The vote getters and setters are overridden to use this class's own fields, so the getter
	 * and setter of each pair must stay overridden together or reads and writes would hit
	 * different storage.
	 */
	@Override
	public int getVoteflag() {
		return voteflag;
	}

	@Override
	public int getVotenum() {
		return votenum;
	}

	public void setContentid(String contentid) {
		this.contentid = contentid;
	}

	public void setCopyrightid(String copyrightid) {
		this.copyrightid = copyrightid;
	}

	public void setSingerid(String singerid) {
		this.singerid = singerid;
	}

	public void setSingerpicpath(String singerpicpath) {
		this.singerpicpath = singerpicpath;
	}

	@Override
	public void setVoteflag(int voteflag) {
		this.voteflag = voteflag;
	}

	@Override
	public void setVotenum(int votenum) {
		this.votenum = votenum;
	}
}
