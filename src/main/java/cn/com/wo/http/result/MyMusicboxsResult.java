package cn.com.wo.http.result;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

public class MyMusicboxsResult extends BaseResult {

	/**
	 * ringnum			String			顶铃数量（含代金券）	2	
		musicboxcode	String			彩盒编码	M4A315	
		type			Integer			彩盒类型	1:包月,2：套餐（含代金券），3：用户订购的	
		musicboxid			String			彩盒内容ID	12341	
		memberlists			MyMusicboxsResultBoxMember	彩盒包含歌曲名单		
		validdate			String			到期时间	2011-09-10 00:00:00	
		musicboxname		String			彩盒名称	夏日清新歌曲精选	
		musicboxpicurl		String			彩盒图片路径	/data/Audio/music_0531/Music/77365/kuaxon.jpg	
		duration			Integer			时长	200	

	 */
	private static final long serialVersionUID = 259464246872507004L;
	private List<Box> list;
	/**
	 * Returns the first box in list order whose type is 1 (monthly) or 2 (package with voucher).
	 * Returns null if no box matches. list must not be null.
	 */
	public Box getFreeBox(){
		for(Box r : list ){
			if(r.getType() == 1 || r.getType() == 2){
				return r;
			}
		}
		return null;
	}
	@Override
	public List<Box> getList() {
		return list;
	}

	/**
	 * Returns a new list of the type 3 boxes, the ones the user ordered. It is empty when none
	 * match, and list must not be null.
	 */
	public List<Box> getOrderBoxList() {
		List<Box> boxList = new ArrayList<Box>();
		for(Box r: list){
			if(r.getType() == 3){
				boxList.add(r);
			}
		}
		return boxList;
	}
	public void setList(List<Box> list) {
		this.list = list;
	}
	 

/**
 * One box from the user's box list. MyMusicboxsResult.getFreeBox and getOrderBoxList pick boxes by
 * type: 1 or 2 is free, 3 is ordered. MusicboxInfoItem can be built from this class.
 */
public static class Box implements Serializable {
	
	/**
	 * ringnum			String			顶铃数量（含代金券）	2	
		musicboxcode	String			彩盒编码	M4A315	
		type			Integer			彩盒类型	1:包月,2：套餐（含代金券），3：用户订购的	
		musicboxid			String			彩盒内容ID	12341	
		memberlists			MyMusicboxsResultBoxMember	彩盒包含歌曲名单		
		validdate			String			到期时间	2011-09-10 00:00:00	
		musicboxname		String			彩盒名称	夏日清新歌曲精选	
		musicboxpicurl		String			彩盒图片路径	/data/Audio/music_0531/Music/77365/kuaxon.jpg	
		duration			Integer			时长	200	

	 */
	
	/*
	 * musicboxcode	String	套餐或彩盒的的CODE（调用彩盒列信息中的彩盒CODE传过来）	00000
	orderflag	Integer	是否已订购彩盒（1：已订购，0：未订购）	1
	type	Integer	Type=3的是用户已经订购的，Type=MCode的是我要订购的套餐	0
	duration	Integer	套餐时长（Type=3的前台不传，Type=MCode的必传）	7
	price	String	套餐费用（Type=3的前台不传，Type=MCode的必传）	100
	musicboxname	String	套餐名称（Type=3的前台不传，Type=MCode的必传）	测试套餐
	validdate	String	套餐到期时间（Type=3的才返回）	2010-11-30 00:00:00
	 */
	private static final long serialVersionUID = 7866337941399674537L;
	private String musicboxcode;
	private int type;
	private int orderflag;
	/**
	 * An int here. MusicboxInfoItem turns it into text with String.valueOf.
	 */
	private int duration;
	/**
	 * Text here. MusicboxInfoItem parses it to an int and uses 2 when it is null.
	 */
	private String price;
	private String musicboxname;
	private String validdate;
	private String musicboxid;
	private List<Member> memberlists;
	private String musicboxpicurl;
	private String ringnum;
	/**
	 * Built on demand by getMemberStr. null means it has not been built yet.
	 */
	private String memberStr;
	public int getDuration() {
		return duration;
	}
	/**
	 * Builds the text once and then returns the cached copy. Changing memberlists later via
	 * setMemberlists does not update it. Example: songs A and B give "1.A\n2.B\n". A null list
	 * caches "".
	 */
	public String getMemberStr() {
		if(memberStr!=null){
			return this.memberStr;
		}else{
			StringBuilder sb = new StringBuilder();
			if(memberlists !=null){
				for(int i = 0;i < memberlists.size(); i++){
					sb.append(i+1).append(".").append(memberlists.get(i).getSongname()).append("\n");
				}
				this.memberStr = sb.toString();
			}else{
				this.memberStr = "";
			}
			return memberStr;
		}
		
	}
	public List<Member> getMemberlists() {
		return memberlists;
	}
	public String getMusicboxcode() {
		return musicboxcode;
	}
	public String getMusicboxid() {
		return musicboxid;
	}
	public String getMusicboxname() {
		return musicboxname;
	}
	public String getMusicboxpicurl() {
		return musicboxpicurl;
	}
	public int getOrderflag() {
		return orderflag;
	}
	public String getPrice() {
		return price;
	}
	public String getRingnum() {
		return ringnum;
	}
	public int getType() {
		return type;
	}
	public String getValiddate() {
		return validdate;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public void setMemberlists(List<Member> memberlists) {
		this.memberlists = memberlists;
	}
	public void setMusicboxcode(String musicboxcode) {
		this.musicboxcode = musicboxcode;
	}
	public void setMusicboxid(String musicboxid) {
		this.musicboxid = musicboxid;
	}
	public void setMusicboxname(String musicboxname) {
		this.musicboxname = musicboxname;
	}
	public void setMusicboxpicurl(String musicboxpicurl) {
		this.musicboxpicurl = musicboxpicurl;
	}
	public void setOrderflag(int orderflag) {
		this.orderflag = orderflag;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setRingnum(String ringnum) {
		this.ringnum = ringnum;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setValiddate(String validdate) {
		this.validdate = validdate;
	}
	

/**
 * One song of a box in the user's box list. Duration is kept as text, e.g. "200".
 */
public static class Member implements Serializable {
	

	/**
	 * .songname				String		歌曲名称	刘德华的歌	
		.singername				String		歌手名称	刘德华	
		.singerid				String		歌手id	1234	
		.singerpicpath			String		歌手图片路径	/data/Audio/music_chn/Singer/000/000/01/00/0100000001/0100000001_20090610121707559.jpg	
		.songid(song id		String		内容ID	12341	
		.duration				String		时长	200	
	 */
	
	private static final long serialVersionUID = 7723733915031807570L;
	private String songname;
	private String singername;
	private String singerid;
	private String singerpicpath;
	private String songid;
	/**
	 * MusicboxInfoItem parses this to an int and skips null. A non-numeric value throws
	 * NumberFormatException there.
	 */
	private String duration;
	public String getDuration() {
		return duration;
	}
	public String getSingerid() {
		return singerid;
	}
	public String getSingername() {
		return singername;
	}
	public String getSingerpicpath() {
		return singerpicpath;
	}
	public String getSongid() {
		return songid;
	}
	public String getSongname() {
		return songname;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public void setSingerid(String singerid) {
		this.singerid = singerid;
	}
	public void setSingername(String singername) {
		this.singername = singername;
	}
	public void setSingerpicpath(String singerpicpath) {
		this.singerpicpath = singerpicpath;
	}
	public void setSongid(String songid) {
		this.songid = songid;
	}
	public void setSongname(String songname) {
		this.songname = songname;
	}
	
}
}
}
