/*
 * Stand-in for the Weibo share SDK (weibosdkcore.jar, com.sina.weibo.sdk), which no Maven registry
 * serves and whose host app is not here: a shared message made of a text and a picture.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
	public TextObject textObject;
	public ImageObject imageObject;
}
