/*
 * Stand-in for the Weibo share SDK (weibosdkcore.jar, com.sina.weibo.sdk), which no Maven registry
 * serves and whose host app is not here: the picture of a shared message.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageObject {
	/** The picture as JPEG bytes. */
	public byte[] imageData;

	/** Stores the bitmap as JPEG bytes in imageData; a null bitmap leaves no picture. */
	public final void setImageObject(Bitmap bitmap) {
		if (bitmap == null) {
			imageData = null;
			return;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		imageData = out.toByteArray();
	}
}
