/*
 * Stand-in for the Weibo share SDK (weibosdkcore.jar, com.sina.weibo.sdk), which no Maven registry
 * serves and whose host app is not here: makes the IWeiboShareAPI handle. In place of
 * Weibo the handle reports the client installed, accepts every registration and request and keeps
 * each request in sentRequests, where a test can read what would have been sent.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class WeiboShareSDK {
	/** Whether the stand-in Weibo client counts as installed; a test may clear it. */
	public static boolean weiboAppInstalled = true;
	/** Every request accepted by sendRequest, oldest first. */
	public static final List<SendMultiMessageToWeiboRequest> sentRequests = new ArrayList<SendMultiMessageToWeiboRequest>();

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new IWeiboShareAPI() {
			@Override
			public boolean registerApp() {
				return true;
			}

			@Override
			public boolean isWeiboAppInstalled() {
				return weiboAppInstalled;
			}

			@Override
			public boolean sendRequest(SendMultiMessageToWeiboRequest request) {
				synchronized (sentRequests) {
					sentRequests.add(request);
				}
				return true;
			}
		};
	}
}
