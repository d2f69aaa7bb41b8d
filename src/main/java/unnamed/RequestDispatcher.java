/*
 * Sends StatViewRequest calls without a listener or cached result. Each request call replaces the
 * shared params object, and dispatch then fills its function id and optional content id before
 * building the parameters and handing them to CommonUtils.createRequest.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;

import com.iflytek.application.WoApplication;

public class RequestDispatcher {
	private static RequestDispatcher instance = null;
	private StatViewRequest params = null;

	/**
	 * 获取实例
	 */
	public static RequestDispatcher getInstance() {
		if (instance == null) {
			synchronized (RequestDispatcher.class) {
				if (instance == null) {
					instance = new RequestDispatcher();
				}
			}
		}
		return instance;
	}

	/**
	 * 构造方法
	 */
	public RequestDispatcher() {
		super();
	}

	/**
	 * 拆分出功能ID和可选的内容ID后发送请求
	 */
	private void dispatch(String ids) {
		// Splits on the first space only. For example, "12 345" gives funcId 12 and contentId 345,
		// while "12" or "12 " leaves contentId unset.
		String[] parts = ids.split(" ", 2);
		
		params.funcId = parts[0];

		if (parts.length > 1 && parts[1] != null && !parts[1].equals("")) {
			params.contentId = parts[1];
			AppLogger.logInfo("funcid = " + parts[0] + " contentid = " + parts[1]);
		}
		
		String httpParam = params.buildParams();
		
		CommonUtils.createRequest(params, null, httpParam, null, WoApplication.getInstance().getApplicationContext());

	}

	/**
	 * 按功能ID发送请求
	 * @param funcId
	 */
	public final void request(int funcId) {
		
		params = new StatViewRequest();

		String ids = "" + funcId;

		dispatch(ids);

	}
	
	/**
	 * 按"功能ID 内容ID"格式的字符串发送请求
	 * @param ids
	 */
	public final void request(String ids) {
		
		params = new StatViewRequest();

		// A null argument becomes the text null here and is sent as the function id.
		dispatch("" + ids);

	}
}
