package cn.com.wo.http.result;

/**
 * Adds no fields; only members inherited from BaseResult are filled.
 */
public class RandomRadioListResult extends BaseResult {

    private static final long serialVersionUID = 5876080556453534860L;

}
