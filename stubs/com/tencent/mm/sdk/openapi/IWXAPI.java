/*
 * Stand-in for the WeChat share SDK (libammsdk.jar, com.tencent.mm.sdk), which no Maven registry
 * serves and whose host app is not here: the handle through which the app registers with
 * WeChat and sends it share requests.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {
	/** Registers the app id with WeChat; true when it is accepted. */
	boolean registerApp(String appId);

	/** The API level of the installed WeChat (0x21020001 and up can share to moments). */
	int getWXAppSupportAPI();

	/** Hands the request to WeChat; true when it is accepted. */
	boolean sendReq(SendMessageToWX.Req req);
}
