/*
 * Reports whether a prize was won as the string iswin and, separately, gives prize details in a
 * nested prizeinfoSimple holding a name and a prompt message.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class AwardResult extends BaseResult implements Serializable {
	private static final long serialVersionUID = -1526900121761997189L;
	/**
	 * Stored as a string, not a boolean, so any value is kept as given.
	 */
	private String iswin;			//string	是否获得礼品 Y 获得 N 未获得 
	/**
	 * May be null when not set; nothing here ties it to iswin.
	 */
	private prizeinfoSimple prizeinfo;
	public String getIswin() {
		return iswin;
	}
	public prizeinfoSimple getPrizeinfo() {
		return prizeinfo;
	}
	public void setIswin(String iswin) {
		this.iswin = iswin;
	}
	public void setPrizeinfo(prizeinfoSimple prizeinfo) {
		this.prizeinfo = prizeinfo;
	}

	public static class prizeinfoSimple implements Serializable{
		private static final long serialVersionUID = -3102232815821015691L;
		private String prizename;			//string 礼品描述
		private String winprompt;			//string 中奖提示信息
		public String getPrizename() {
			return prizename;
		}
		public String getWinprompt() {
			return winprompt;
		}
		public void setPrizename(String prizename) {
			this.prizename = prizename;
		}
		public void setWinprompt(String winprompt) {
			this.winprompt = winprompt;
		}

	}

}
