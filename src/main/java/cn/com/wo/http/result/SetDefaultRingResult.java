/*
 * Adds nothing to BaseResult except its own serialization id.
 */
package cn.com.wo.http.result;

public class SetDefaultRingResult extends BaseResult {

	private static final long serialVersionUID = 3756594662662384820L;
}
