/*
 * Response type adding no fields to BaseResult beyond its own serialVersionUID.
 */
package cn.com.wo.http.result;

public class OperFavoriteResult extends BaseResult {

    private static final long serialVersionUID = 2523420088509478921L;

}
