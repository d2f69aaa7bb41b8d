package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.List;

/**
 * The hot search words. resultTime is stamped by the caller when the answer arrives; the saved
 * copy expires after it.
 */
public class LookResult extends BaseResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<KeyWord> list;
	private long resultTime;

	@Override
	public List<KeyWord> getList() {
		return list;
	}

	public long getResultTime() {
		return resultTime;
	}

	public void setResultTime(long resultTime) {
		this.resultTime = resultTime;
	}

	public static class KeyWord implements Serializable {

		private static final long serialVersionUID = 1L;

		private String name;

		public String getName() {
			return name;
		}
	}
}
