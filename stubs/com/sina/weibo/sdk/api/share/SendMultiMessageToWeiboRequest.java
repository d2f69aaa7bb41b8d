/*
 * Stand-in for the Weibo share SDK (weibosdkcore.jar, com.sina.weibo.sdk), which no Maven registry
 * serves and whose host app is not here: the request that shares a message of text and
 * picture.
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {
	/** Identifies the request. */
	public String transaction;
	public WeiboMultiMessage multiMessage;
}
