package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.List;

/**
 * Fields every answer of the service carries. The field names are the JSON keys; resultcode
 * "000" means success.
 */
public class BaseResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String resultcode;
	private String resultmsg;

	public String getResultcode() {
		return resultcode;
	}

	public void setResultcode(String resultcode) {
		this.resultcode = resultcode;
	}

	public String getResultmsg() {
		return resultmsg;
	}

	public void setResultmsg(String resultmsg) {
		this.resultmsg = resultmsg;
	}

	public boolean requestSuccess() {
		return "000".equals(resultcode);
	}

	/**
	 * The items of a list answer; answers without a list give null.
	 */
	public List getList() {
		return null;
	}
}
