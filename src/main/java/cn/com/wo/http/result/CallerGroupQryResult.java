/*
 * Carries a total count and a list of caller groups, each a nested Group with an id, a name and a
 * member count; getList returns the stored list as it is.
 */
package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.List;

public class CallerGroupQryResult extends BaseResult implements Serializable {
	private static final long serialVersionUID = 8405971071855834265L;
	private int resultcount;	//int 总条数
	private List<Group> list;
	
	@Override
	public List<Group> getList() {
		return list;
	}
	public int getResultcount() {
		return resultcount;
	}
	/**
	 * Keeps the caller's reference without copying it.
	 */
	public void setList(List<Group> list) {
		this.list = list;
	}
	public void setResultcount(int resultcount) {
		this.resultcount = resultcount;
	}

	public static class Group implements Serializable {
		private static final long serialVersionUID = -2989173184985114992L;

		private String groupid;			//string 群组ID
		private String groupname;		//string 群组名
		/**
		 * Stored, not counted: no member list is held here to check it against.
		 */
		private int memcount;		//int 成员个数
		public String getGroupid() {
			return groupid;
		}
		public String getGroupname() {
			return groupname;
		}
		public int getMemcount() {
			return memcount;
		}
		public void setGroupid(String groupid) {
			this.groupid = groupid;
		}
		public void setGroupname(String groupname) {
			this.groupname = groupname;
		}
		public void setMemcount(int memcount) {
			this.memcount = memcount;
		}
		/**
		 * Shows only id and name, under the labels groupId and groupname; memcount is left out.
		 */
		@Override
		public String toString() {
			return "Group [groupId=" + groupid + ", groupname=" + groupname + "]";
		}
		
	}

}
