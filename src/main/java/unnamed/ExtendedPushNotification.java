/*
 * Push message that copies a program's id, title, picture URL and singer name from its business
 * data into the extras of its click broadcast.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.pushmessage.PushMessageReceiver;

public final class ExtendedPushNotification extends PushMessage {
	/**
	 * All four stay empty strings until parseBizData runs, so it must be called before
	 * buildPendingIntent for the extras to carry values.
	 */
	private String programId = "";
	private String programTitle = "";
	private String picUrl = "";
	private String singerName = "";

	@Override
	public final PendingIntent buildPendingIntent(Context context) {
		Intent intent = new Intent(context, PushMessageReceiver.class);
		intent.setAction("com.iflytek.womusicclient_notificationclick");
		Bundle params = new Bundle();
		params.putString("TYPEID", "" + this.typeId);
		params.putString("PROGRAMAID", this.programId);
		params.putString("PROGRAMATITLE", this.programTitle);
		params.putString("PICURL", this.picUrl);
		params.putString("SINGERNAME", this.singerName);
		params.putString("TAGID", "" + this.id);
		intent.putExtras(params);
		// The message id is the request code, keeping PendingIntents of different messages apart.
		return PendingIntent.getBroadcast(context, this.id, intent, 0);
	}

	@Override
	public final void parseBizData() {
		this.programId = getBizValue("id");
		this.programTitle = getBizValue("title");
		this.picUrl = getBizValue("picurl");
		this.singerName = getBizValue("singername");
	}
}
