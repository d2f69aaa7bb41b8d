/*
 * Adds no fields to BaseResult; it only gives this response its own type.
 */
package cn.com.wo.http.result;

public class GetSmsCodeResult extends BaseResult
{
	private static final long serialVersionUID = 6090842734286657564L;
}
