/*
 * Stand-in for the Weibo share SDK (weibosdkcore.jar, com.sina.weibo.sdk), which no Maven registry
 * serves and whose host app is not here: the text of a shared message.
 */
package com.sina.weibo.sdk.api;

public class TextObject {
	public String text;
}
