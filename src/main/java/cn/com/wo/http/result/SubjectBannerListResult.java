/*
 * Holds a list of SubjectBanner items; getList overrides the inherited accessor and returns the
 * stored list, or null if setList was never called.
 */
package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.List;

public class SubjectBannerListResult extends BaseResult implements Serializable {
	private static final long serialVersionUID = -1943960656067519776L;
	private List<SubjectBanner> list;

	@Override
	public List<SubjectBanner> getList() {
		return list;
	}
	
	public void setList(List<SubjectBanner> list) {
		this.list = list;
	}

}
