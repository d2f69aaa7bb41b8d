package cn.com.wo.http.result;

import java.io.Serializable;

/**
 * Adds no fields; only members inherited from BaseResult are filled.
 */
public class RingerGroupEditResult extends BaseResult implements Serializable {

    private static final long serialVersionUID = -3811688970069140636L;

}
