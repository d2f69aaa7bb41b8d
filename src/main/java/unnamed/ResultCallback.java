package unnamed;

import cn.com.wo.http.result.BaseResult;

/**
 * 结果回调
 */
public interface ResultCallback
{

	/**
	 * Delivers a result object plus an int type whose meaning the implementer defines.
	 */
	public void onResult(BaseResult resultObj, int type);

}
