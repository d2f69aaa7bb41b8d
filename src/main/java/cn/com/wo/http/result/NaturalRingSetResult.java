/*
 * Response type adding no fields to BaseResult beyond its own serialVersionUID.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class NaturalRingSetResult extends BaseResult implements Serializable{
	
	private static final long serialVersionUID = 2810795371970935467L;
}
