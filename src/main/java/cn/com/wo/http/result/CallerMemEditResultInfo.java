package cn.com.wo.http.result;

import java.io.Serializable;

/**
 * One member edit that failed, as listed in CallerGroupMemEditResult; nothing reads its fields.
 */
public class CallerMemEditResultInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
