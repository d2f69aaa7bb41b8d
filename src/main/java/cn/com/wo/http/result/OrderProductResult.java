/*
 * Response type adding no fields to BaseResult beyond its own serialVersionUID.
 */
package cn.com.wo.http.result;

public class OrderProductResult extends BaseResult {

    private static final long serialVersionUID = -2615334703622052084L;

}
