/*
 * Result type that adds no fields, only its own serialVersionUID.
 */
package cn.com.wo.http.result;

/**
 * 关闭计数结果Result
 */
public class CloseCountResult extends BaseResult {
	private static final long serialVersionUID = 221727693143026378L;

}
