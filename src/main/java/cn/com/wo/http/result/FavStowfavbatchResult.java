/*
 * Adds no fields to BaseResult; it only gives this response its own type.
 */
package cn.com.wo.http.result;

public class FavStowfavbatchResult extends BaseResult
{
	private static final long serialVersionUID = -6426287052799047502L;
}
