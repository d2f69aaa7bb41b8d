/*
 * Response type adding no fields to BaseResult beyond its own serialVersionUID.
 */
package cn.com.wo.http.result;

public class OpenCountResult extends BaseResult {

    private static final long serialVersionUID = -8667931056843951950L;

}
