/*
 * Stand-in for the WeChat share SDK (libammsdk.jar, com.tencent.mm.sdk), which no Maven registry
 * serves and whose host app is not here: the request that sends a message to a chat or to
 * moments.
 */
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {
	public static class Req {
		/** Share to moments; the default scene 0 is a chat. */
		public static final int WXSceneTimeline = 1;

		/** Identifies the request. */
		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
