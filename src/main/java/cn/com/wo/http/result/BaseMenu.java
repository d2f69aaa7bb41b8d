/*
 * Base for menu-like entries that supplies one int beanType, which subclasses such as Board
 * inherit; it starts at 0.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class BaseMenu implements Serializable {

	private int beanType;

	public int getBeanType() {
		return beanType;
	}

	public void setBeanType(int beanType) {
		this.beanType = beanType;
	}

}
