/*
 * Result carrying six int counts for a user's music boxes, rings, calling and called ringtones,
 * groups and two backend-reserved values, each 0 until its setter runs.
 */
package cn.com.wo.http.result;

public class MyBusinessCountResult extends BaseResult {

	/**
	 * musicboxcount	Integer	彩盒个数	2
	   ringcount		Integer	顶铃个数	10
	   timercount		Integer	主被叫铃音个数	1
	   groupcount		Integer	集团彩铃组个数	1
	   favcontcount		Integer	后台保留字段	1
	   datecount		Integer	后台保留字段	1
	 */
	private static final long serialVersionUID = -2753093438363650953L;
	private int musicboxcount;
	private int ringcount;
	/**
	 * Count of calling and called ringtones per the table, e.g. 1.
	 */
	private int timercount;
	private int groupcount;
	/**
	 * The table lists favcontcount and datecount as reserved by the backend; nothing in this class
	 * interprets them.
	 */
	private int favcontcount;
	private int datecount;
	public int getDatecount() {
		return datecount;
	}
	public int getFavcontcount() {
		return favcontcount;
	}
	public int getGroupcount() {
		return groupcount;
	}
	public int getMusicboxcount() {
		return musicboxcount;
	}
	public int getRingcount() {
		return ringcount;
	}
	public int getTimercount() {
		return timercount;
	}
	public void setDatecount(int datecount) {
		this.datecount = datecount;
	}
	public void setFavcontcount(int favcontcount) {
		this.favcontcount = favcontcount;
	}
	public void setGroupcount(int groupcount) {
		this.groupcount = groupcount;
	}
	public void setMusicboxcount(int musicboxcount) {
		this.musicboxcount = musicboxcount;
	}
	public void setRingcount(int ringcount) {
		this.ringcount = ringcount;
	}
	public void setTimercount(int timercount) {
		this.timercount = timercount;
	}
	
}
