/*
 * Adds no fields to BaseResult; it only gives this response its own type.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class FeedbackResult extends BaseResult implements Serializable
{
	private static final long serialVersionUID = -9147615853133692306L;
}
