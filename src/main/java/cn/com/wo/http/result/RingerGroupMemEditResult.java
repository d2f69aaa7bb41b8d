package cn.com.wo.http.result;

import java.io.Serializable;

/**
 * Adds no fields; only members inherited from BaseResult are filled.
 */
public class RingerGroupMemEditResult extends BaseResult implements Serializable {

    private static final long serialVersionUID = -5568326356168160213L;
}
