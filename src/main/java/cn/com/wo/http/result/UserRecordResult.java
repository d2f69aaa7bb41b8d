/*
 * Holds a list of UserRecord uploads and offers getMyDIYData to split a given record list into two
 * groups. A record counts as approved and uploaded only when its checkstate equals CHECKED and its
 * uploadstatus equals UPLOADSTATUS_ONE; every other record falls into the second group. The method
 * works on its argument, not on the stored list.
 */
package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description：上传的资源
 */
public class UserRecordResult extends BaseResult{
	private static final long serialVersionUID = 934143838693428760L;
	private List<UserRecord> list;
	@Override
	public List<UserRecord> getList() {
		return list;
	}
	/**
	 * Walks plist once, keeps input order in both groups, and returns the approved group when
	 * isonlypershengji is true, else the rest. For example, A (CHECKED, 1), B (CHECKED, 2) and C
	 * (CHECKING, 1) give [A] for true and [B, C] for false. plist and every checkstate must be
	 * non-null or a NullPointerException is thrown, and a null uploadstatus throws only on a
	 * CHECKED record.
	 */
	public List<UserRecord> getMyDIYData(List<UserRecord> plist,boolean isonlypershengji){
		ArrayList<UserRecord> mydiydata0 = new ArrayList<UserRecord>();
		ArrayList<UserRecord> mydiydata1 = new ArrayList<UserRecord>();
		boolean ischeock = false;
		String audioname = "";
		for(UserRecord userRecord:plist){
			ischeock = userRecord.getCheckstate().equals(UserRecord.CHECKED);//是否审核
			audioname = userRecord.getUploadstatus();
			if(ischeock && audioname.equals(UserRecord.UPLOADSTATUS_ONE)){
				mydiydata1.add(userRecord);
			}else{
				mydiydata0.add(userRecord);
			}
		}
		return isonlypershengji ? mydiydata1 : mydiydata0;
	}
	public void setList(List<UserRecord> list) {
		this.list = list;
	}

	/**
	 * @Description：用户上传的资源		
	 */ 
	public static class UserRecord implements Serializable{
		private static final long serialVersionUID = 538281994349380786L;
		/**
		 * 审核状态，自定定义的tag
		 */
		public static String CHECKING = "CHECKING";//正在审核中
		/**
		 * 审核状态，自定定义的tag
		 */
		public static String WAITSUBMIT = "WAITSUBMIT";//正在等待上传
		/**
		 * 审核状态，自定定义的tag
		 */
		public static String UNCHECK = "UNCHECK";//审核未通过
		/**
		 * 审核状态，自定定义的tag
		 */
		public static String CHECKED = "CHECKED";//审核已通过
		/**
		 * 上传状态，自定定义的tag
		 */
		public static String UPLOADSTATUS_ONE = "1";
		/**
		 * 上传状态，自定定义的tag
		 */
		public static String UPLOADSTATUS_TWO = "2";
		/**
		 * 上传状态，自定定义的tag
		 */
		public static String UPLOADSTATUS_THREE = "3";
		/**
		 * 上传状态，自定定义的tag
		 */
		public static String UPLOADSTATUS_FOUR = "4";
		private String audioid; //音频id
		private String audioname;//音频名称
		/**
		 * Compared against the constants above with equals, so the text must match exactly,
		 * including case.
		 */
		private String checkstate;//审核状态
		private String createtime;//创建时间
		private String fileurl;
		private String songid;
		private String uploadstatus;//上传状态
		public String getAudioid() {
			return audioid;
		}
		public String getAudioname() {
			return audioname;
		}
		public String getCheckstate() {
			return checkstate;
		}
		public String getCreatetime() {
			return createtime;
		}
		public String getFileurl() {
			return fileurl;
		}
		public String getSongid() {
			return songid;
		}
		public String getUploadstatus() {
			return uploadstatus;
		}
		public void setAudioid(String audioid) {
			this.audioid = audioid;
		}
		public void setAudioname(String audioname) {
			this.audioname = audioname;
		}
		public void setCheckstate(String checkstate) {
			this.checkstate = checkstate;
		}
		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}
		public void setFileurl(String fileurl) {
			this.fileurl = fileurl;
		}
		public void setSongid(String songid) {
			this.songid = songid;
		}
		public void setUploadstatus(String uploadstatus) {
			this.uploadstatus = uploadstatus;
		}
		/**
		 * Shows only audioid and audioname.
		 */
		@Override
		public String toString() {
			return "UserRecord [audioid=" + audioid + ", audioname=" + audioname
					+ "]";
		}
		
	}
	
}
