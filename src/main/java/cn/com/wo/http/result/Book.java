/*
 * Plain serializable record of one contact-book entry: a user id, phone number, book name and an
 * int binding flag, with getters and setters only. It does not extend BaseResult.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class Book implements Serializable{

	private static final long serialVersionUID = -8890526070113298937L;
	private String userid;		//string 用户标识
	private String msisdn;		//string 手机
	private String bookname;	//string 通讯录名称 
	/**
	 * An int, so values other than 0 and 1 are stored unchecked.
	 */
	private int relflag;		//int 号码关联标志，0，没有绑定，1，已经绑定
	public String getBookname() {
		return bookname;
	}
	public String getMsisdn() {
		return msisdn;
	}
	public int getRelflag() {
		return relflag;
	}
	public String getUserid() {
		return userid;
	}
	public void setBookname(String bookname) {
		this.bookname = bookname;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public void setRelflag(int relflag) {
		this.relflag = relflag;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}

}
