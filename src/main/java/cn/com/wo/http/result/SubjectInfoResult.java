/*
 * Wraps a single SubjectInfo; getSubjectinfo returns null until setSubjectinfo has been called.
 */
package cn.com.wo.http.result;

public class SubjectInfoResult extends BaseResult {
	private static final long serialVersionUID = 1569255528991040920L;
	private SubjectInfo subjectinfo; //专题信息
	
	public SubjectInfo getSubjectinfo() {
		return subjectinfo;
	}
	public void setSubjectinfo(SubjectInfo subjectinfo) {
		this.subjectinfo = subjectinfo;
	}
}
