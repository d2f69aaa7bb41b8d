/*
 * Base for push notification messages. The public header fields are filled from outside.
 * Subclasses pull their own values out of the JSON bizData through getBizValue in parseBizData,
 * then turn them into a click broadcast in buildPendingIntent.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PushMessage
{
	/**
	 * Also used by subclasses as the PendingIntent request code.
	 */
	public int id;				//通知消息ID
	public String typeId;		//消息通知类型ID
	public String msgType;		//消息类型
	public String actionId;		//跳转类型ID
	public String title;		//标题
	public String content;		//摘要
	public String bizData;		//协议数据；json格式
	public String displayType;	//显示类型
	public String releaseTime;	//发布时间
	
	public PushMessage()
	{
		
	}
	
	/**
	 * 解析消息bizdata
	 */
	public abstract void parseBizData();

	/**
	 * 构造消息的点击事件
	 */
	public abstract PendingIntent buildPendingIntent(Context context);
	
	/**
	 * 从bizdata中取出指定键的值，取不到时返回空串
	 */
	public final String getBizValue(String key)
	{
		String value = "";
		try
		{
			// Each call parses bizData again. Malformed JSON or a missing key is caught, so the
			// result falls back to "".
			JSONObject json = new JSONObject(this.bizData);
			value = json.getString(key);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		if (value == null)
		{
			value = "";
		}
		
		return value;
	}
	
	@Override
	public String toString()
	{
		// Prints every header field in a fixed order as "key=value; ", with null fields shown as
		// "null".
		StringBuilder sb = new StringBuilder();
		sb.append("id=").append(id).append("; ");
		sb.append("actionid=").append(actionId).append("; ");
		sb.append("typeid=").append(typeId).append("; ");
		sb.append("title=").append(title).append("; ");
		sb.append("content=").append(content).append("; ");
		sb.append("bizdata=").append(bizData).append("; ");
		sb.append("msgtype=").append(msgType).append("; ");
		sb.append("displaytype=").append(displayType).append("; ");
		sb.append("releasetime=").append(releaseTime);
		return sb.toString();
	}
	
}
