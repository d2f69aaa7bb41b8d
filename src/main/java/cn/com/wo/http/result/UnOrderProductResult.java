/*
 * Declares no fields of its own; all its state comes from BaseResult.
 */
package cn.com.wo.http.result;

public class UnOrderProductResult extends BaseResult{
	private static final long serialVersionUID = 7657927304922128771L;

}
