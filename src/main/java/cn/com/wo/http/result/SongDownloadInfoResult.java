package cn.com.wo.http.result;

import android.content.Context;

import cn.com.wo.v4.player.PlayerController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.UserSession;

/**
 * Holds the downloadable resources for a song. Each entry is tagged with a type matching one of
 * the RES_TYPE_* codes and a quality code.
 */
public class SongDownloadInfoResult extends BaseResult implements Serializable{

	private static final long serialVersionUID = -124614629962355080L;

	/**
	 * Any lookup using this code returns null, or an empty list.
	 */
	public static final String RES_TYPE_ALL = "0";
	public static final String RES_TYPE_LISTNE = "1";
	public static final String RES_TYPE_COLORRING = "2";
	public static final String RES_TYPE_TONERING = "3";
	public static final String RES_TYPE_FULL_SONG = "4";
	public static final String RES_TYPE_MV = "5";

	private List<SongDownloadInfoResult$SongDownloadInfo> list;

	/**
	 * Creates the list on first use, so adding works even before setList is called.
	 */
	public void addSongDownloadInfoItem(SongDownloadInfoResult$SongDownloadInfo songDownloadInfoItem){
		if(list == null){
			list = new ArrayList<SongDownloadInfoResult$SongDownloadInfo>();
		}
		list.add(songDownloadInfoItem);
	}

	public SongDownloadInfoResult$SongDownloadInfo getColorSongDownloadInfo() {
		return getSongDownloadInfo(RES_TYPE_COLORRING);
	}
	
	public SongDownloadInfoResult$SongDownloadInfo getFullRing() {
		return getSongDownloadInfo(RES_TYPE_FULL_SONG);
	}
	
	@Override
	public List<SongDownloadInfoResult$SongDownloadInfo> getList() {
		return list;
	}

	public SongDownloadInfoResult$SongDownloadInfo getListenSongDownloadInfo() {
		return getSongDownloadInfo(RES_TYPE_LISTNE);
	}

	public SongDownloadInfoResult$SongDownloadInfo getMvtSongDownloadInfo() {
		return getSongDownloadInfo(RES_TYPE_MV);
	}
	
	/**
	 * id is matched against each entry's type. Only a logged-in VIP keeps quality 3. Everyone else
	 * starts at 2: a non-VIP at quality 3 tries "2", then "1". If no entry has a file URL, the
	 * result of the last lookup is returned, and it may be null or have a blank URL. A quality of
	 * 0 or below skips the loop and returns null.
	 */
	public SongDownloadInfoResult$SongDownloadInfo getPlaySongResource(String id) {
		SongDownloadInfoResult$SongDownloadInfo sdi = null;
		int quality = PlayerController.getInstance(PlayerController.getInstance((Context) null).getService()).getQuality();
		if((!UserSession.isLoggedIn() || !UserSession.isVip()) && quality == 3){
			quality = quality - 1;
		}
		// Fall back to lower qualities until one with a file URL is found
		for(int i=quality;i>0;--i  ){
			sdi = getSongDownloadInfo(id,i+"");
			if(sdi != null && !CommonUtils.isBlank(sdi.getFileurl())){
				break;
			}			
		}
		return sdi;
	}
	
	/**
	 * Returns the first entry whose type matches, ignoring case. Later duplicates are never
	 * reached.
	 */
	public SongDownloadInfoResult$SongDownloadInfo getSongDownloadInfo(String id) {
		
		if(id == null || RES_TYPE_ALL.equalsIgnoreCase(id)){
			return null;
		}
		
		if(list == null){
			return null;
		}

		int s = list.size();
		for(int i=0 ; i<s; ++i){
			SongDownloadInfoResult$SongDownloadInfo inf = list.get(i);
			if(id.equalsIgnoreCase(inf.type)){
				return inf;
			}
		}
		
		return null;
	}
	
	/**
	 * quality must not be null, since it is dereferenced for every entry. Both codes are compared
	 * ignoring case.
	 */
	public SongDownloadInfoResult$SongDownloadInfo getSongDownloadInfo(String typeid,String quality) {
		
		if(typeid == null || RES_TYPE_ALL.equalsIgnoreCase(typeid)){
			return null;
		}
		
		if(list == null){
			return null;
		}
		
		int s = list.size();
		for(int i=0 ; i<s; ++i){
			SongDownloadInfoResult$SongDownloadInfo inf = list.get(i);
			if(typeid.equalsIgnoreCase(inf.type) && quality.equalsIgnoreCase(inf.quatype)){
				return inf;
			}
		}
		
		return null;
	}
	
	/**
	 * Never returns null. Every matching entry is returned in list order.
	 */
	public ArrayList<SongDownloadInfoResult$SongDownloadInfo> getSongDownloadInfoList(String id) {
		ArrayList<SongDownloadInfoResult$SongDownloadInfo> lists = new ArrayList<SongDownloadInfoResult$SongDownloadInfo>();
		if(id == null || RES_TYPE_ALL.equalsIgnoreCase(id)){
			return lists;
		}
		
		if(list == null){
			return lists;
		}

		int s = list.size();
		for(int i=0 ; i<s; ++i){
			SongDownloadInfoResult$SongDownloadInfo inf = list.get(i);
			if(id.equalsIgnoreCase(inf.type)){
				lists.add(inf);
			}
		}
		
		return lists;
	}

	public SongDownloadInfoResult$SongDownloadInfo getToneSongDownloadInfo() {
		return getSongDownloadInfo(RES_TYPE_TONERING);
	}

	public void setList(List<SongDownloadInfoResult$SongDownloadInfo> list) {
		this.list = list;
	}
}
