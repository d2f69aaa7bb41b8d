/*
 * Push message for a program. Parsing reads id, title and picurl from the JSON bizData into
 * fields. A click broadcasts these with the type and message ids to PushMessageReceiver.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.pushmessage.PushMessageReceiver;

/**
 * 节目推送消息
 */
public final class ProgramPushMessage extends PushMessage
{
	public ProgramPushMessage()
	{
		
	}

	private String programId = "";		//Id
	private String programTitle = "";	//标题
	private String picUrl = "";			//图片URL
	
	@Override
	public void parseBizData()
	{
		// parseBizData must run before buildPendingIntent, or the extras stay empty strings. Each
		// missing key also yields "".
		this.programId = getBizValue("id");
		this.programTitle = getBizValue("title");
		this.picUrl = getBizValue("picurl");
	}

	@Override
	public PendingIntent buildPendingIntent(Context context)
	{
		Intent intent = new Intent(context, PushMessageReceiver.class);
		intent.setAction("com.iflytek.womusicclient_notificationclick");
		Bundle data = new Bundle();
		data.putString("TYPEID", typeId + "");
		data.putString("PROGRAMAID", programId);
		data.putString("PROGRAMATITLE", programTitle);
		data.putString("PICURL", picUrl);
		data.putString("TAGID", id + "");
		intent.putExtras(data);
		// The request code is the message id, so each distinct message gets its own PendingIntent.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, this.id, intent, 0);
		return pendingIntent;
	}
}
