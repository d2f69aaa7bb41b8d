/*
 * Push message with no business data; clicking it broadcasts only its type id and its own id to
 * PushMessageReceiver.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.pushmessage.PushMessageReceiver;

public final class SimplePushNotification extends PushMessage {
	@Override
	public final PendingIntent buildPendingIntent(Context context) {
		Intent intent = new Intent(context, PushMessageReceiver.class);
		intent.setAction("com.iflytek.womusicclient_notificationclick");
		Bundle params = new Bundle();
		params.putString("TYPEID", "" + this.typeId);
		params.putString("TAGID", "" + this.id);
		intent.putExtras(params);
		// Using the id as the request code gives each message id its own PendingIntent.
		return PendingIntent.getBroadcast(context, this.id, intent, 0);
	}

	@Override
	public final void parseBizData() {
	}
}
