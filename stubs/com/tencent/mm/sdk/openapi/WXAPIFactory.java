/*
 * Stand-in for the WeChat share SDK (libammsdk.jar, com.tencent.mm.sdk), which no Maven registry
 * serves and whose host app is not here: makes the IWXAPI handle. In place of WeChat the
 * handle accepts every registration and request and keeps each request in sentRequests, where a
 * test can read what would have been sent.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
	/** The API level the stand-in WeChat reports; a test may lower it. */
	public static int appSupportAPI = 0x21020001;
	/** Every request accepted by sendReq, oldest first. */
	public static final List<SendMessageToWX.Req> sentRequests = new ArrayList<SendMessageToWX.Req>();

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public int getWXAppSupportAPI() {
				return appSupportAPI;
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				synchronized (sentRequests) {
					sentRequests.add(req);
				}
				return true;
			}
		};
	}
}
