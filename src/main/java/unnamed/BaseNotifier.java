/*
 * Posts one app notification whose text subclasses supply. showNotification first calls the
 * refreshInfo hook so the fields are current, then passes the text to AppNotificationManager with
 * the app name as title; clear removes the notification again.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import com.iflytek.womusicclient.R;

/**
 * 通知类对象基类
 */
public class BaseNotifier
{
	protected String title = null;
	protected String text = null;
	/**
	 * May be null; showNotification then falls back to appName for the title, and clear does
	 * nothing.
	 */
	private Activity activity = null;			// mainActivity
	private String appName = "沃音乐";		// 应用名称
	
	public BaseNotifier(Activity activity)
	{
		this.activity = activity;
	}
	
	protected void refreshInfo() {};


	public final void showNotification()
	{
		// Must run before the call below so the text reflects the subclass's current state; the
		// title field is not forwarded, null goes in its place.
		refreshInfo();
		
		AppNotificationManager.getInstance().showNotificationWithId(
				activity, 
				(activity != null ? (String)activity.getText(R.string.app_name) : appName),
				null, text, R.drawable.icon);		
	}

	/**
	 * Removes the notification that showNotification posted; AppNotificationManager posts it
	 * under the app name's resource id.
	 */
	public final void clear()
	{
		if (activity != null)
		{
			NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.cancel(R.string.app_name);
		}
	}

}
