/*
 * Push message for a song. Parsing reads id, singername and songname from bizData. A click sends
 * these with the type and message ids to PushMessageReceiver.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.pushmessage.PushMessageReceiver;

/**
 * 歌曲推送消息
 */
public final class SongPushMessage extends PushMessage
{
	public SongPushMessage()
	{
		
	}
	
	private String songId = "";
	private String singerName = "";
	private String songName = "";
	
	@Override
	public void parseBizData()
	{
		// Keys missing from bizData become "", so the broadcast always carries non-null strings
		// for these three.
		songId = getBizValue("id");
		singerName = getBizValue("singername");
		songName = getBizValue("songname");
	}

	@Override
	public PendingIntent buildPendingIntent(Context context)
	{
		Intent intent = new Intent(context, PushMessageReceiver.class);
		intent.setAction("com.iflytek.womusicclient_notificationclick");
		Bundle data = new Bundle();
		data.putString("TYPEID", typeId + "");
		data.putString("SINGERNAME", singerName);
		data.putString("SONGID", songId);
		data.putString("SONGNAME", songName);
		data.putString("TAGID", id + "");
		intent.putExtras(data);
		// The message id as request code keeps PendingIntents of different songs apart.
		return PendingIntent.getBroadcast(context, this.id, intent, 0);
	}
}
