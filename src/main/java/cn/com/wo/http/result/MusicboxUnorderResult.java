/*
 * Result type that adds no members to BaseResult, so the unorder response is told apart by type
 * alone.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class MusicboxUnorderResult extends BaseResult implements Serializable {
	
	private static final long serialVersionUID = 6468511313313230035L;

}
