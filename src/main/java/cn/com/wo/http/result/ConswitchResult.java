/*
 * Carries one int, swh, on top of BaseResult, and toString prints it for logging.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class ConswitchResult extends BaseResult implements Serializable {

	private static final long serialVersionUID = 89264692157790111L;

	/**
	 * Reads 0 until it is set.
	 */
	private int swh;

	public int getSwh() {
		return swh;
	}

	public void setSwh(int swh) {
		this.swh = swh;
	}

	@Override
	public String toString() {
		return "Conswitch [swh=" + this.swh + "]";
	}
}
