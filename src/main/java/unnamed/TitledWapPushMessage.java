/*
 * Web push message that has a title. Parsing reads the wapurl key. A click sends the header title
 * and URL with the type and message ids to PushMessageReceiver.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.pushmessage.PushMessageReceiver;

/**
 * 带标题的网页推送消息
 */
public final class TitledWapPushMessage extends PushMessage
{
	public TitledWapPushMessage()
	{
		
	}

	private String url = "";			//跳转URL
	
	@Override
	public void parseBizData()
	{
		url = getBizValue("wapurl");
	}

	@Override
	public PendingIntent buildPendingIntent(Context context)
	{
		Intent intent = new Intent(context, PushMessageReceiver.class);
		intent.setAction("com.iflytek.womusicclient_notificationclick");
		Bundle data = new Bundle();
		data.putString("TYPEID", typeId + "");
		// The title comes from the header field, not from bizData, and may be null.
		data.putString("TITLE", title);
		data.putString("URL", url);
		data.putString("TAGID", id + "");
		intent.putExtras(data);
		return PendingIntent.getBroadcast(context, this.id, intent, 0);
	}
}
