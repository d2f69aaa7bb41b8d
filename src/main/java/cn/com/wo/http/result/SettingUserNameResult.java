package cn.com.wo.http.result;

import java.io.Serializable;

/**
 * Answer to setting the nickname: the result code and message alone.
 */
public class SettingUserNameResult extends BaseResult implements Serializable {

	private static final long serialVersionUID = 1L;
}
