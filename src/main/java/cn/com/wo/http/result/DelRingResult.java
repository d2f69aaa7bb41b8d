/*
 * Adds no fields to BaseResult; it only gives this response its own type.
 */
package cn.com.wo.http.result;

public class DelRingResult extends BaseResult
{
	private static final long serialVersionUID = 5565203575772724611L;
}
