/*
 * Serializable result that adds no fields of its own to BaseResult.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class VoteOperVoteResult extends BaseResult implements Serializable {
	private static final long serialVersionUID = -6958091272484270147L;
}
