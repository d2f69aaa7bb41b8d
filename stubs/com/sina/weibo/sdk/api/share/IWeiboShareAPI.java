/*
 * Stand-in for the Weibo share SDK (weibosdkcore.jar, com.sina.weibo.sdk), which no Maven registry
 * serves and whose host app is not here: the handle through which the app registers with
 * Weibo and sends it share requests.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboShareAPI {
	/** Registers the app key with Weibo; true when it is accepted. */
	boolean registerApp();

	boolean isWeiboAppInstalled();

	/** Hands the request to Weibo; true when it is accepted. */
	boolean sendRequest(SendMultiMessageToWeiboRequest request);
}
