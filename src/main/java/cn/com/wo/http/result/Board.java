/*
 * Describes one chart board as flat fields with getters and setters. It extends BaseMenu, so it
 * also carries beanType, and it nests the BoardType integer constants; BoardInfo extends it with a
 * content list.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class Board extends BaseMenu implements Serializable {


	/**
	 * Covers only this class's fields; because BaseMenu is Serializable, its beanType is
	 * serialized alongside as superclass state.
	 */
	private static final long serialVersionUID = 5165136940311349298L;
	private String boardid;				//string 排行榜ID
	private String boardname;			//string 排行榜名称
	private String boardpicurl;			//string 排行榜头图地址
	private String boarddesc;			//string 描述
	private String boardtypecode;		//string 排行榜类型
	/**
	 * An int, while boardtypecode is a string; the two are stored independently and nothing here
	 * keeps them in step.
	 */
	private int bustype;				//int 排行榜类型编码
	/**
	 * Spelled odernumber here and in its accessors, which fixes the bean property name.
	 */
	private int odernumber;				//int 排行榜序号
	private int contentinfocount;		//int 头榜内包含的歌曲或铃音数量
	private int isrecommend;			//int 排行榜是否醒目显示 0：否 1：是
	private int newoffset;				//int 排行榜最新一期的期号
	private String resourceoptcode;		//string 资源运营代码
	
	public String getBoarddesc() {
		return boarddesc;
	}
	public String getBoardid() {
		return boardid;
	}
	public String getBoardname() {
		return boardname;
	}
	public String getBoardpicurl() {
		return boardpicurl;
	}
	public String getBoardtypecode() {
		return boardtypecode;
	}
	public int getBustype() {
		return bustype;
	}
	public int getContentinfocount() {
		return contentinfocount;
	}
	public int getIsrecommend() {
		return isrecommend;
	}
	public int getNewoffset() {
		return newoffset;
	}
	public int getOdernumber() {
		return odernumber;
	}
	public String getResourceoptcode() {
		return resourceoptcode;
	}
	public void setBoarddesc(String boarddesc) {
		this.boarddesc = boarddesc;
	}
	public void setBoardid(String boardid) {
		this.boardid = boardid;
	}
	public void setBoardname(String boardname) {
		this.boardname = boardname;
	}
	public void setBoardpicurl(String boardpicurl) {
		this.boardpicurl = boardpicurl;
	}
	public void setBoardtypecode(String boardtypecode) {
		this.boardtypecode = boardtypecode;
	}
	public void setBustype(int bustype) {
		this.bustype = bustype;
	}
	public void setContentinfocount(int contentinfocount) {
		this.contentinfocount = contentinfocount;
	}
	public void setIsrecommend(int isrecommend) {
		this.isrecommend = isrecommend;
	}
	public void setNewoffset(int newoffset) {
		this.newoffset = newoffset;
	}
	public void setOdernumber(int odernumber) {
		this.odernumber = odernumber;
	}
	public void setResourceoptcode(String resourceoptcode) {
		this.resourceoptcode = resourceoptcode;
	}
	
	/**
	 * Shows only boardid and boardname, under the labels boardId and name.
	 */
	@Override
	public String toString() {
		return "Board [boardId=" + boardid + ", name=" + boardname + "]";
	}
	
	/**
	 * A non-static inner class, but its members are compile-time constants, so they are read as
	 * Board.BoardType.SONG without any Board instance; the values run from 1 to 3.
	 */
	public final class BoardType {
		public static final int SONG = 1;
		public static final int RING = 2;
		public static final int RING_BOX = 3;
	}

}
