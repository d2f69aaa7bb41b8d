/*
 * Adds no fields; it carries only what BaseResult defines.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class StatrdRecord34Result extends BaseResult implements Serializable {
	private static final long serialVersionUID = 4477993699654408029L;

}
