/*
 * Adds no fields to BaseResult; it only gives this response its own type.
 */
package cn.com.wo.http.result;

public class DelMusicboxResult extends BaseResult
{
	private static final long serialVersionUID = -5418268723327466643L;
}
