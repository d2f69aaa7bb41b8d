/*
 * Result holding a user's per-business counts as ints, one per service in the table, each with a
 * plain getter and setter and reading 0 until set.
 */
package cn.com.wo.http.result;

public class MyBusinessCount34Result extends BaseResult {

	/**
	 * SetMendayCt		Integer		我的顶铃个数
	 * SetCallringCt	Integer		我的主被叫个数
	 * SetDefCt			Integer		我的默认铃音个数
	 * SetStoweTct		Integer		我的彩签个数
	 * SetTimeraCt		Integer		我的彩色铃声个数
	 * Musicboxct		Integer		我的彩盒个数
	 * VoteCt			Integer		我的短息投票个数
	 *   VoteSongboardCt	Integer		我的短信投票个数
		CallGroupCt		Integer		我的彩铃组个数
		AudioUploadedCt	Integer		我的上传音频个数
	 */
	private static final long serialVersionUID = -3824488713290382343L;
	/**
	 * Field names shorten the table's keys: medayct for SetMendayCt, callct for SetCallringCt,
	 * defct for SetDefCt, stowet for SetStoweTct and timect for SetTimeraCt.
	 */
	private int medayct;
	private int callct;
	private int defct;
	private int stowet;
	private int timect;
	private int musicboxct;
	/**
	 * Has no row in the table above; it is read and written like the other counts.
	 */
	private int ringct;
	/**
	 * votect and votesongboardct map to VoteCt and VoteSongboardCt, which the table describes
	 * alike as SMS vote counts.
	 */
	private int votect;
	private int votesongboardct;
	private int callgroupct;
	/**
	 * Count of uploaded audio, per AudioUploadedCt.
	 */
	private int audiouploadedct;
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
	public int getVotect() {
		return votect;
	}
	public void setVotect(int votect) {
		this.votect = votect;
	}
	public int getVotesongboardct() {
		return votesongboardct;
	}
	public void setVotesongboardct(int votesongboardct) {
		this.votesongboardct = votesongboardct;
	}
	public int getCallgroupct() {
		return callgroupct;
	}
	public void setCallgroupct(int callgroupct) {
		this.callgroupct = callgroupct;
	}
	public int getAudiouploadedct() {
		return audiouploadedct;
	}
	public void setAudiouploadedct(int audiouploadedct) {
		this.audiouploadedct = audiouploadedct;
	}
	
}
