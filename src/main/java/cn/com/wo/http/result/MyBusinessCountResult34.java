/*
 * Result holding seven int counts with the same names as the first seven in
 * MyBusinessCount34Result, without the vote, group and upload counts; each is 0 until set.
 */
package cn.com.wo.http.result;

public class MyBusinessCountResult34 extends BaseResult {

	private static final long serialVersionUID = -2753093438363650953L;
	private int medayct;
	private int callct;
	private int defct;
	private int stowet;
	private int timect;
	private int musicboxct;
	/**
	 * Plain counts with no validation; negative values pass through unchanged.
	 */
	private int ringct;

	public int getCallct() {
		return callct;
	}

	public int getDefct() {
		return defct;
	}

	public int getMedayct() {
		return medayct;
	}

	public int getMusicboxct() {
		return musicboxct;
	}

	public int getRingct() {
		return ringct;
	}

	public int getStowet() {
		return stowet;
	}

	public int getTimect() {
		return timect;
	}

	public void setCallct(int callct) {
		this.callct = callct;
	}

	public void setDefct(int defct) {
		this.defct = defct;
	}

	public void setMedayct(int medayct) {
		this.medayct = medayct;
	}

	public void setMusicboxct(int musicboxct) {
		this.musicboxct = musicboxct;
	}

	public void setRingct(int ringct) {
		this.ringct = ringct;
	}

	public void setStowet(int stowet) {
		this.stowet = stowet;
	}

	public void setTimect(int timect) {
		this.timect = timect;
	}

}
