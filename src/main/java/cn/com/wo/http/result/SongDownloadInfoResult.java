/*
 * Holds the downloadable resources for a song, each tagged with a type code and a quality string,
 * and selects entries from them. The single-argument lookup returns the first entry whose type
 * matches case-insensitively, the two-argument lookup also matches the quality, and
 * getSongDownloadInfoList returns every match. A null type and type "0" both produce no match.
 * getPlaySongResource reads the player's quality setting, caps 3 at 2 unless the user is logged in
 * and VIP, then steps down through lower qualities until an entry with a non-blank file URL
 * appears.
 */
package cn.com.wo.http.result;

import android.content.Context;

import cn.com.wo.v4.player.PlayerController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.UserSession;

public class SongDownloadInfoResult extends BaseResult implements Serializable{

	private static final long serialVersionUID = -124614629962355080L;

	/**
	 * Type codes compared with SongDownloadInfo.type; RES_TYPE_ALL is treated as "no specific
	 * type", and every lookup returns nothing for it.
	 */
	public static final String RES_TYPE_ALL = "0";
	public static final String RES_TYPE_LISTNE = "1";
	public static final String RES_TYPE_COLORRING = "2";
	public static final String RES_TYPE_TONERING = "3";
	public static final String RES_TYPE_FULL_SONG = "4";
	public static final String RES_TYPE_MV = "5";

	private List<SongDownloadInfo> list;

	/**
	 * Creates the list on first use; duplicates are not rejected, and because the lookups stop at
	 * the first match, the earliest added entry of a type wins.
	 */
	public void addSongDownloadInfoItem(SongDownloadInfo songDownloadInfoItem){
		if(list == null){
			list = new ArrayList<SongDownloadInfo>();
		}
		list.add(songDownloadInfoItem);
	}

	public SongDownloadInfo getColorSongDownloadInfo() {
		return getSongDownloadInfo(RES_TYPE_COLORRING);
	}
	
	public SongDownloadInfo getFullRing() {
		return getSongDownloadInfo(RES_TYPE_FULL_SONG);
	}
	
	@Override
	public List<SongDownloadInfo> getList() {
		return list;
	}

	public SongDownloadInfo getListenSongDownloadInfo() {
		return getSongDownloadInfo(RES_TYPE_LISTNE);
	}

	public SongDownloadInfo getMvtSongDownloadInfo() {
		return getSongDownloadInfo(RES_TYPE_MV);
	}
	
	/**
	 * The id argument is a type code passed to the two-argument lookup. Example: quality 3 for a
	 * non-VIP becomes 2, so quality "2" is tried, then "1". If quality is 0 or less the loop never
	 * runs and null is returned. If no quality has a URL, the quality 1 result is returned as is,
	 * which may be null or an entry whose URL is blank.
	 */
	public SongDownloadInfo getPlaySongResource(String id) {
		SongDownloadInfo sdi = null;
		int quality = PlayerController.getInstance(PlayerController.getInstance((Context) null).getService()).getQuality();
		// Only the value 3 is lowered, and only by one step; it happens when the user is either
		// not logged in or not VIP.
		if((!UserSession.isLoggedIn() || !UserSession.isVip()) && quality == 3){
			quality = quality - 1;
		}
		// Fall back to lower qualities until one with a file URL is found
		for(int i=quality;i>0;--i  ){
			// The quality is turned into a decimal string, for example 2 becomes "2", because
			// quatype is compared as text.
			sdi = getSongDownloadInfo(id,i+"");
			if(sdi != null && !CommonUtils.isBlank(sdi.getFileurl())){
				break;
			}			
		}
		return sdi;
	}
	
	/**
	 * Scans in list order and returns the first entry whose type equals id, ignoring case; an
	 * entry with a null type never matches, because equalsIgnoreCase(null) is false.
	 */
	public SongDownloadInfo getSongDownloadInfo(String id) {
		
		if(id == null || RES_TYPE_ALL.equalsIgnoreCase(id)){
			return null;
		}
		
		if(list == null){
			return null;
		}

		int s = list.size();
		for(int i=0 ; i<s; ++i){
			SongDownloadInfo inf = list.get(i);
			if(id.equalsIgnoreCase(inf.type)){
				return inf;
			}
		}
		
		return null;
	}
	
	/**
	 * Type and quality must both match, ignoring case. quality is read only after the type
	 * matches, so it must be non-null once a matching-type entry is reached or a
	 * NullPointerException follows.
	 */
	public SongDownloadInfo getSongDownloadInfo(String typeid,String quality) {
		
		if(typeid == null || RES_TYPE_ALL.equalsIgnoreCase(typeid)){
			return null;
		}
		
		if(list == null){
			return null;
		}
		
		int s = list.size();
		for(int i=0 ; i<s; ++i){
			SongDownloadInfo inf = list.get(i);
			if(typeid.equalsIgnoreCase(inf.type) && quality.equalsIgnoreCase(inf.quatype)){
				return inf;
			}
		}
		
		return null;
	}
	
	/**
	 * Never returns null; it yields an empty list for a null id, for "0" or when no list is set,
	 * and otherwise all matching entries in list order.
	 */
	public ArrayList<SongDownloadInfo> getSongDownloadInfoList(String id) {
		ArrayList<SongDownloadInfo> lists = new ArrayList<SongDownloadInfo>();
		if(id == null || RES_TYPE_ALL.equalsIgnoreCase(id)){
			return lists;
		}
		
		if(list == null){
			return lists;
		}

		int s = list.size();
		for(int i=0 ; i<s; ++i){
			SongDownloadInfo inf = list.get(i);
			if(id.equalsIgnoreCase(inf.type)){
				lists.add(inf);
			}
		}
		
		return lists;
	}

	public SongDownloadInfo getToneSongDownloadInfo() {
		return getSongDownloadInfo(RES_TYPE_TONERING);
	}

	public void setList(List<SongDownloadInfo> list) {
		this.list = list;
	}

/**
 * One downloadable resource. Most fields are public; the lookups above read type and quatype
 * directly instead of through the getters.
 */
public static class SongDownloadInfo implements Serializable {
	
	private static final long serialVersionUID = -1296173767938499540L;
	private String contentid;
	public int downtype;
	public int duration;
	public String expiredate;
	public String fileformat;
	//资源ID
	public String id;
	public long filesize;
	public String fileurl;
	public String name;
	public int needredirect;
	public String picurl;
	/**
	 * 价格描述
	 */
	public String pricedesc;
	/**
	 * Package-private, unlike its neighbours, and matched as text against the quality string in
	 * getSongDownloadInfo(String, String).
	 */
	String quatype;
	public String lyricurl;
	public String singer;
//	资源类型ID
	public String type;
	public String typedesc;
	public int voteflag;
	
	public String getContentid() {
		return contentid;
	}
	public int getDowntype() {
		return downtype;
	}
	public int getDuration() {
		return duration;
	}
	public String getExpiredate() {
		return expiredate;
	}
	public String getFileformat() {
		return fileformat;
	}
	public long getFilesize() {
		return filesize;
	}
	public String getFileurl() {
		return fileurl;
	}
	public String getId() {
		return id;
	}
	public String getLyricurl() {
		return lyricurl;
	}
	public String getName() {
		return name;
	}
	public int getNeedredirect() {
		return needredirect;
	}
	public String getPicurl() {
		return picurl;
	}
	public String getPricedesc() {
		return pricedesc;
	}
	public String getQuatype() {
		return quatype;
	}
	public String getSinger() {
		return singer;
	}
	public String getType() {
		return type;
	}
	public String getTypedesc() {
		return typedesc;
	}
	public int getVoteflag() {
		return voteflag;
	}
	
	/**
	 * True only when needredirect is exactly 1; 0 or any other value gives false.
	 */
	public boolean isNeedRedirect() {
		return this.needredirect == 1;
	}
	public void setContentid(String contentid) {
		this.contentid = contentid;
	}
	public void setDowntype(int downtype) {
		this.downtype = downtype;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public void setExpiredate(String expiredate) {
		this.expiredate = expiredate;
	}
	public void setFileformat(String fileformat) {
		this.fileformat = fileformat;
	}
	public void setFilesize(long filesize) {
		this.filesize = filesize;
	}
	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLyricurl(String lyricurl) {
		this.lyricurl = lyricurl;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNeedredirect(int needredirect) {
		this.needredirect = needredirect;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	public void setPricedesc(String pricedesc) {
		this.pricedesc = pricedesc;
	}
	public void setQuatype(String quatype) {
		this.quatype = quatype;
	}
	public void setSinger(String singer) {
		this.singer = singer;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setTypedesc(String typedesc) {
		this.typedesc = typedesc;
	}
	public void setVoteflag(int voteflag) {
		this.voteflag = voteflag;
	}
}
}
