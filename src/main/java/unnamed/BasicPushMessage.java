/*
 * Represents a push message with no business payload. Parsing does nothing, and a click broadcasts
 * only the type id and message id, as strings, to PushMessageReceiver.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.pushmessage.PushMessageReceiver;

/**
 * 基本类型推送消息
 */
public final class BasicPushMessage extends PushMessage
{
	public BasicPushMessage()
	{
		
	}

	/**
	 * 解析bizdata
	 */
	@Override
	public void parseBizData()
	{
		//无bizdata
	}

	@Override
	public PendingIntent buildPendingIntent(Context context)
	{
		Intent intent = new Intent(context, PushMessageReceiver.class);
		intent.setAction("com.iflytek.womusicclient_notificationclick");
		Bundle data = new Bundle();
		data.putString("TYPEID", typeId + "");
		data.putString("TAGID", id + "");
		intent.putExtras(data);

		// The message id is the request code, so messages with different ids get separate
		// PendingIntents rather than one shared PendingIntent with older extras.
		return PendingIntent.getBroadcast(context, this.id, intent, 0);
	}
}
