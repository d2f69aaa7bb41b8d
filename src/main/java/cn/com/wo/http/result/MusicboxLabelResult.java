/*
 * Result that carries a list of music box labels, overriding BaseResult's getList to return that
 * typed list.
 */
package cn.com.wo.http.result;

import java.util.List;

public class MusicboxLabelResult extends BaseResult {

	private static final long serialVersionUID = -5277283237534374825L;
	private List<MusicboxLabel> list;

	@Override
	public List<MusicboxLabel> getList() {
		return list;
	}

	public void setList(List<MusicboxLabel> list) {
		this.list = list;
	}

}
