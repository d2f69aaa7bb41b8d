/*
 * Stand-in for the WeChat share SDK (libammsdk.jar, com.tencent.mm.sdk), which no Maven registry
 * serves and whose host app is not here: a shared web page.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;
}
