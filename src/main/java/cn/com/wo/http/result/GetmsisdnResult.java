package cn.com.wo.http.result;

import java.io.Serializable;

/**
 * The phone number the service detected for this device.
 */
public class GetmsisdnResult extends BaseResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String msisdn;

	public String getMsisdn() {
		return msisdn;
	}
}
