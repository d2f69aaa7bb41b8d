/*
 * Carries a total count and a list of group members, each a nested CallerGroupMemQry with a phone
 * number and a note, and getList returns that list as stored.
 */
package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.List;

public class CallerGroupMemQryResult extends BaseResult implements Serializable {
	private static final long serialVersionUID = -5258300421147167729L;
	/**
	 * Set independently of list; it is not recomputed from list.size().
	 */
	private int resultcount;	//int 总条数
	private List<CallerGroupMemQry> list;
	
	@Override
	public List<CallerGroupMemQry> getList() {
		return list;
	}
	public int getResultcount() {
		return resultcount;
	}
	public void setList(List<CallerGroupMemQry> list) {
		this.list = list;
	}
	public void setResultcount(int resultcount) {
		this.resultcount = resultcount;
	}

	/**
	 * Static nested, so members are built and serialized without an outer result instance.
	 */
	public static class CallerGroupMemQry implements Serializable {
		private static final long serialVersionUID = 4968488998384268727L;
		private String memmsisdn;//	string 成员手机号
		private String memname;	//string 成员备注
		
		public String getMemmsisdn() {
			return memmsisdn;
		}
		public String getMemname() {
			return memname;
		}
		public void setMemmsisdn(String memmsisdn) {
			this.memmsisdn = memmsisdn;
		}
		public void setMemname(String memname) {
			this.memname = memname;
		}

	}

}
