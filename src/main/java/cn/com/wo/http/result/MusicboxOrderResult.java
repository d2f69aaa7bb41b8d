/*
 * Result type that adds no members to BaseResult, so the order response is told apart by type
 * alone.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class MusicboxOrderResult extends BaseResult implements Serializable {
	
	private static final long serialVersionUID = 6093773660010966609L;

}
