/*
 * Web push message without a title. Parsing reads wapurl from bizData, and a click broadcasts that
 * URL with the type and message ids.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.pushmessage.PushMessageReceiver;

/**
 * 不带标题的网页推送消息
 */
public final class WapUrlPushMessage extends PushMessage
{
	public WapUrlPushMessage()
	{
		
	}

	private String url = "";			//跳转URL
	
	@Override
	public void parseBizData()
	{
		// Missing or malformed bizData leaves the URL as "".
		this.url = getBizValue("wapurl");
	}

	@Override
	public PendingIntent buildPendingIntent(Context context)
	{
		Intent intent = new Intent(context, PushMessageReceiver.class);
		intent.setAction("com.iflytek.womusicclient_notificationclick");
		Bundle data = new Bundle();
		data.putString("TYPEID", typeId + "");
		data.putString("URL", url);
		data.putString("TAGID", id + "");
		intent.putExtras(data);
		return PendingIntent.getBroadcast(context, this.id, intent, 0);
	}
}
