/*
 * Reports a failure count alongside a list of the members that failed; the two are set separately,
 * and nothing keeps failedcount equal to the list size.
 */
package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.List;

public class CallerGroupMemEditResult extends BaseResult implements Serializable {
	private static final long serialVersionUID = -5846378803166617521L;
	private int failedcount;	//int 失败记录数目
	private List<CallerMemEditResultInfo> list;	//部分失败成员列表
	
	public int getFailedcount() {
		return failedcount;
	}
	@Override
	public List<CallerMemEditResultInfo> getList() {
		return list;
	}
	public void setFailedcount(int failedcount) {
		this.failedcount = failedcount;
	}
	public void setList(List<CallerMemEditResultInfo> list) {
		this.list = list;
	}

}
