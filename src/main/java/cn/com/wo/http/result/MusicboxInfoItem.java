/*
 * Builds a serializable view of one music box from a MyMusicboxsResult.Box, copying its scalar
 * fields, turning the price string into an int and the box duration into a string, and converting
 * each Box.Member into a MusicboxInfoItemMember. Callers then read the members as the stored list,
 * as MusicListItem objects made one per member, or as a numbered text listing. Fields the
 * constructor leaves alone (type, product id, order number) keep their defaults until a setter
 * runs.
 */
package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.MusicListItem;

public class MusicboxInfoItem implements Serializable {
	private static final long serialVersionUID = -7101002428859157609L;
	
	/**
	 musicboxcode	String		彩盒编码		
	 musicboxid		String		彩盒ID			10410000
	 musicboxname	String		彩盒名称
	 validdate		String		彩盒有效期		2010-12-15 00:00:00
	 musicboxtype	Integer		彩盒类型		0：多首包，1：单首包，2：天天铃
	 productid		String		彩盒计费编码	
	 price			String		价格（分）		1000
	 musicboxpicurl	String		彩盒图片URL
	 memberlists	MusicboxInfoItemMember
	 duration		Integer		时长（秒）(N)
	 orderflag		Integer		是否已订购	 0：未订购，1：已订购，2：包月
	 ringnum		String		顶铃数量(N)
	 ordernumber	Integer		订购数量(已弃用 )	200
	 */
	private String musicboxcode;
	private String musicboxid;
	private String musicboxname;
	private String validdate;
	/**
	 * Not filled by the constructor, so null unless setMusicboxtype is called.
	 */
	private String musicboxtype;
	private String musicboxpicurl;
	private String productid;
	/**
	 * Price in fen per the table, filled by the constructor from the box's price string.
	 */
	private int price;
	private String duration;
	private int orderflag;
	private String ringnum;
	private List<MusicboxInfoItemMember> memberLists;
	private int ordernumber;
	
	/**
	 * b and its member list must not be null, since the loop iterates the list directly; a
	 * non-numeric price or member duration string makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public MusicboxInfoItem(MyMusicboxsResult.Box b){
		musicboxcode = b.getMusicboxcode();
		musicboxid = b.getMusicboxid();
		musicboxname = b.getMusicboxname();
		validdate = b.getValiddate();
		// A missing price becomes 2; otherwise, e.g., "1000" parses to 1000.
		if(b.getPrice() == null){
			price = 2;
		}else{
			price = Integer.parseInt(b.getPrice());
		}
		
		musicboxpicurl = b.getMusicboxpicurl();
		// The int duration is stored as text, so 200 becomes "200".
		duration = String.valueOf(b.getDuration());
		orderflag = b.getOrderflag();
		ringnum = b.getRingnum();
		memberLists = new ArrayList<MusicboxInfoItemMember>();
		for(MyMusicboxsResult.Box.Member m : b.getMemberlists()){
			MusicboxInfoItemMember im = new MusicboxInfoItemMember();
			// A null member duration leaves that member's duration at 0.
			if(m.getDuration() != null){
				im.setDuration(Integer.parseInt(m.getDuration()));
			}
			im.setSingerid(m.getSingerid());
			im.setSingername(m.getSingername());
			im.setSingerpicpath(m.getSingerpicpath());
			im.setSongid(m.getSongid());
			im.setSongname(m.getSongname());
			memberLists.add(im);
		}
	}
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getDuration() {
		return duration;
	}
	/**
	 * Returns a new list on each call: empty when there is no member list, otherwise one
	 * MusicListItem per member in list order, allocated with five spare slots.
	 */
	public List<MusicListItem> getHttpMusicItemV3List(){
		List<MusicListItem> httpMusicItemV3List;
		if(memberLists == null){
			httpMusicItemV3List = new ArrayList<MusicListItem>(0);
		}else{
			int size = memberLists.size();
			httpMusicItemV3List = new ArrayList<MusicListItem>(size+5);
			for(MusicboxInfoItemMember member : memberLists){
				httpMusicItemV3List.add(new MusicListItem(member));
			}
		}
		return httpMusicItemV3List;
	}
	public List<MusicboxInfoItemMember> getMemberLists() {
		return memberLists;
	}
	/**
	 * Numbers members from 1 with the 、 separator and ends each line with a newline, e.g. songs A
	 * and B give "1、A\n2、B\n"; a null list gives an empty string. Unlike Box.getMemberStr it
	 * caches nothing and rebuilds on every call.
	 */
	public String getMemberStr(){
		String memberStr;
		if(memberLists==null){
			memberStr = "";
		}else{
			int size = memberLists.size();
			StringBuffer sb = new StringBuffer();
			for(int i = 0;i < size; i++){
				sb.append(i+1).append("、").append(memberLists.get(i).getSongname()).append("\n");
			}
			memberStr = sb.toString();
		}
		return memberStr;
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
	public String getMusicboxtype() {
		return musicboxtype;
	}
	public int getOrderflag() {
		return orderflag;
	}
	public int getOrdernumber() {
		return ordernumber;
	}
	public int getPrice() {
		return price;
	}
	public String getProductid() {
		return productid;
	}
	public String getRingnum() {
		return ringnum;
	}
	public String getValiddate() {
		return validdate;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public void setMemberLists(List<MusicboxInfoItemMember> memberLists) {
		this.memberLists = memberLists;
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
	public void setMusicboxtype(String musicboxtype) {
		this.musicboxtype = musicboxtype;
	}
	public void setOrderflag(int orderflag) {
		this.orderflag = orderflag;
	}
	public void setOrdernumber(int ordernumber) {
		this.ordernumber = ordernumber;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}
	public void setRingnum(String ringnum) {
		this.ringnum = ringnum;
	}
	public void setValiddate(String validdate) {
		this.validdate = validdate;
	}
}
