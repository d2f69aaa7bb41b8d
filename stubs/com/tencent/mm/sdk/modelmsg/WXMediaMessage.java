/*
 * Stand-in for the WeChat share SDK (libammsdk.jar, com.tencent.mm.sdk), which no Maven registry
 * serves and whose host app is not here: a shared message: title, description, thumbnail
 * and the shared object (a web page or a piece of music).
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {
	/** The kinds of object a message can share. */
	public interface IMediaObject {
	}

	public String title;
	public String description;
	/** The thumbnail as JPEG bytes. */
	public byte[] thumbData;
	public IMediaObject mediaObject;

	/** Stores the bitmap as JPEG bytes in thumbData; a null bitmap leaves no thumbnail. */
	public final void setThumbImage(Bitmap bitmap) {
		if (bitmap == null) {
			thumbData = null;
			return;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		thumbData = out.toByteArray();
	}
}
