/*
 * Stand-in for the WeChat share SDK (libammsdk.jar, com.tencent.mm.sdk), which no Maven registry
 * serves and whose host app is not here: a shared piece of music: its page and its audio.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMusicObject implements WXMediaMessage.IMediaObject {
	/** The music's web page. */
	public String musicUrl;
	/** The audio data's address. */
	public String musicDataUrl;
}
