/*
 * Posts and cancels status-bar notifications through one shared instance, created on first use,
 * which init must set up with a context, icon, title and name resource. Download progress and
 * completion notices open an activity chosen by the caller. Text notices first pass a check of the
 * foreground task, then open either a launcher entry or the main screen. Each posting path gets
 * the system NotificationManager through ensureManager, posts, records the id in notificationIds
 * so cancelAll can remove it later, and then drops the manager reference.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import cn.com.wo.v4.activity.MainActivity41;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.util.ArrayList;
import java.util.List;

public final class AppNotificationManager
{
	/**
	 * getInstance creates this on its first call; init must run before any notice is posted, or
	 * context stays null and nothing is shown.
	 */
	private static AppNotificationManager instance = null;
	
	/**
	 * Looked up on demand by ensureManager and set back to null after each post, so every post
	 * fetches the service again.
	 */
	private NotificationManager notificationManager = null;
	
	/**
	 * Set by init; on the showNotification path this value becomes the notification icon.
	 */
	private int smallIconRes = -1;
	/**
	 * Set by init; showNotificationWithId passes it on as the notification id, so while it is -1
	 * showNotificationNow posts nothing.
	 */
	private int appNameRes = -1;
	private Context context = null;
	
	/**
	 * When true, text notices are skipped while the app's own package is in the foreground.
	 */
	private boolean checkTopActivity = false;
	private boolean silent = false;
	private boolean ongoing = false;
	
	private String appTitle = "";
	
	/**
	 * Id of the last download progress or completion notice, which cancelCurrent cancels; -1 until
	 * one is posted.
	 */
	private int notificationId = -1;
	/**
	 * Kept between calls so repeated progress updates reuse one Notification object instead of
	 * building a new one each time.
	 */
	private Notification progressNotification = null;
	
	private Notification completeNotification = null;
	
	/**
	 * Every posted id, with no duplicates, in posting order; cancelAll walks this list and never
	 * clears it.
	 */
	private List<Integer> notificationIds;
	
	public static AppNotificationManager getInstance()
	{
		if (instance == null) {
			instance = new AppNotificationManager();
		}
		
		return instance;
	}
	
	public final void init(Context context, int smallIconRes, String appTitle, int appNameRes)
	{
		this.smallIconRes = smallIconRes;
		this.context = context;
		this.appTitle = appTitle;
		this.appNameRes = appNameRes;
		// Each call to init makes a new list, so ids recorded before a second init are no longer
		// cancelled by cancelAll.
		this.notificationIds = new ArrayList<Integer>();
	}
	
	public final synchronized void showSimpleNotification(Context context, String title, String text)
	{
		// Uses the app title from init rather than the title argument, with no ticker text.
		showNotification(context, this.appTitle, null, text);
	}
	
	public final synchronized void showNotificationWithId(Context context, String title, String tickerText, String text, int id)
	{
		// The id argument travels on as the icon resource (draw) and appNameRes becomes the
		// notification id.
		showNotificationIfAllowed(context, title, tickerText, text, id, appNameRes);
	}
	
	public final void setCheckTopActivity(boolean checkTopActivity)
	{
		this.checkTopActivity = checkTopActivity;
	}
	
	public final synchronized void showDownloadProgress(Class activityToShow, int icon, String notifyTitle, 
			String notifyInfo, String downloadSize, String current, int progressIcon, int percent, int style)
	{
		if (activityToShow != null) {
			try {
				ensureManager();
				
				if (notificationManager == null) {
					Log.v("App", "notifyMgrRef = null");
				}
				
				if ((notificationManager != null) && (activityToShow != null)) {
					Intent launchIntent = new Intent(context, activityToShow);
					launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					
					launchIntent.putExtra("msg_download", "msg_downloading");
					
					// Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent
					// for the same activity, so the newest extras are delivered.
					PendingIntent contentIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_CANCEL_CURRENT);
					
					// A positive style becomes the notification id; zero or a negative style falls
					// back to the layout resource id. For example, style 3 posts under id 3.
					if (style > 0) {
						notificationId = style;
					} else {
						notificationId = R.layout.download_notify_contentview;
					}
					
					Notification notification = null;
					
					// Id 8 reuses completeNotification and every other id reuses
					// progressNotification, so different progress ids share one object.
					if (notificationId == 8) {
						if (completeNotification == null) {
							completeNotification = new Notification(icon, notifyTitle, System.currentTimeMillis());
						}
						notification = completeNotification;
					} else {
						if (progressNotification == null) {
							progressNotification = new Notification(icon, notifyTitle, System.currentTimeMillis());
						}
						notification = progressNotification;
					}
					
					// A new RemoteViews is built on every call, so each field below must be set
					// again on every update.
					notification.contentView = new RemoteViews("com.iflytek.womusicclient", R.layout.download_notify_contentview);
					RemoteViews rv = notification.contentView;
					rv.setTextViewText(R.id.musicinfo, notifyInfo);
					rv.setTextViewText(R.id.downloadedsize, downloadSize);
					rv.setTextViewText(R.id.downloadspeed, "");
					rv.setImageViewResource(R.id.download_progressstatusicon, progressIcon);
					rv.setTextViewText(R.id.download_precent, percent + "%");
					
					// The maximum is fixed at 100, so percent is expected to lie between 0 and
					// 100.
					rv.setProgressBar(R.id.download_progressbar, 100, percent, false);
					
					notification.contentIntent = contentIntent;
					// 16 is Notification.FLAG_AUTO_CANCEL, so tapping the notice removes it.
					notification.flags |= 16;
					
					notificationManager.notify(notificationId, notification);
					
					rememberNotificationId(notificationId);
				}
				
				// Cleared after posting; the next call fetches the manager again through
				// ensureManager.
				notificationManager = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public final synchronized void showDownloadComplete(Class activityToShow, String title, String tickerText, String message, int icon, int notezId)
	{
		if (activityToShow != null) {
			try {
				ensureManager();
				
				// A notezId of -1, or a missing manager, posts nothing.
				if ((notificationManager != null) && (notezId != -1) && (activityToShow != null)) {
					Intent launchIntent = new Intent(context, activityToShow);
					launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					
					launchIntent.putExtra("msg_download", "msg_download_complete");
					Notification notification = new Notification(icon, tickerText, System.currentTimeMillis());
					
					notification.flags |= 16;
					PendingIntent contentIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_CANCEL_CURRENT);
					
					notification.contentIntent = contentIntent;
					// With a null message, setLatestEventInfo is skipped and no expanded title or
					// text is set.
					if (message != null) {
						notification.setLatestEventInfo(context, title, message, contentIntent);
					}
					
					notificationManager.notify(notezId, notification);
					
					rememberNotificationId(notezId);
				}
				
				notificationManager = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Cancels by id but leaves the id in notificationIds.
	 */
	private synchronized void cancelNotification(int id)
	{
		ensureManager();
		if (notificationManager != null) {
			notificationManager.cancel(id);
		}
	}
	
	/**
	 * check if the activity is top at first. if so, do not show the notification bar
	 */
	private synchronized void showNotification(Context context, String title, String tickerText, String text)
	{
		// smallIconRes reaches showNotificationNow as the icon because of the argument order in
		// showNotificationWithId.
		showNotificationWithId(context, title, tickerText, text, smallIconRes);
	}
	
	/*
	 * 此处的draw为资源
	 */
	private synchronized void showNotificationIfAllowed(Context context, String title, String tickerText, String text, int draw, int id)
	{
		try {
			boolean shouldShowNotification = false;
			
			// getRunningTasks(1) returns at most the foreground task; the notice is suppressed
			// when its top activity belongs to the app's own package. A null context shows the
			// notice anyway, and any exception is printed and drops it.
			if (checkTopActivity) {
				if ((checkTopActivity) && (this.context != null))
				{
					ActivityManager am = ((ActivityManager)this.context.getSystemService("activity"));
					List<ActivityManager.RunningTaskInfo> runningTaskInfoList = am.getRunningTasks(1);
					if ((runningTaskInfoList.size() > 0) 
							&& ("com.iflytek.womusicclient".equals(runningTaskInfoList.get(0).topActivity.getPackageName())))
					{
						shouldShowNotification = false;
					}
					else
					{
						shouldShowNotification = true;
					}
				}
				else
				{
					shouldShowNotification = true;
				}
			} else {
				shouldShowNotification = true;
			}

			if (shouldShowNotification) {
				showNotificationNow(context, title, tickerText, text, draw, id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	private void rememberNotificationId(int id)
	{
		// Created here as well, in case this runs before init.
		if (notificationIds == null) {
			notificationIds = new ArrayList<Integer>();
		}
		
		boolean shouldAdd = true;
		// The linear scan keeps the list free of duplicates; posting id 5 twice records it once.
		for (int i = 0; i < notificationIds.size(); i++) {
			int recordId = notificationIds.get(i).intValue();
			if (recordId == id) {
				shouldAdd = false;
				break;
			}
		}

		if (shouldAdd) {
			notificationIds.add(Integer.valueOf(id));
		}
	}

	private void showNotificationNow(Context context, String title, String tickerText, String text, int draw, int id)
	{
		try {
			ensureManager();
			
			if ((notificationManager != null) && (id != -1) && (context != null)) {
				Intent intent;
				
				
				
				// If the application object says it is not running, the intent starts the splash
				// activity as a launcher entry; otherwise it reopens the main screen.
				if(!WoApplication.getInstance().isRunning()){
		               intent = new Intent(Intent.ACTION_MAIN);
		               intent.addCategory(Intent.CATEGORY_LAUNCHER);
		               intent.setClassName("com.iflytek.womusicclient", "cn.com.wo.activity.SplashActivity");

		               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		       }else{
		               intent = new Intent(context, MainActivity41.class);
		               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		       }
		       
		        // Uses the context from init; the context parameter only has to be non-null.
		        PendingIntent contentIntent = PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
				
		        

				Notification notification = new Notification(draw, tickerText, System.currentTimeMillis());
				notification.contentIntent = contentIntent;
				notification.setLatestEventInfo(this.context, title, text, contentIntent);
				
				// 2 (FLAG_ONGOING_EVENT) and 32 (FLAG_NO_CLEAR) keep this notice until code
				// cancels it, for example through cancelAll.
				notification.flags |= 2;
				notification.flags |= 32;
				
				notificationManager.notify(id, notification);
				
				rememberNotificationId(id);
			}
			
			notificationManager = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

	private synchronized void ensureManager()
	{
		// Needs the context from init; before init the manager stays null and callers skip
		// posting.
		if ((notificationManager == null) && (context != null)) {
			notificationManager = (NotificationManager)context.getSystemService("notification");
		}
	}
	
	public final synchronized void cancelCurrent()
	{
		// Cancels only the most recent download notice id.
		cancelNotification(notificationId);
	}
	
	public final synchronized void cancelAll()
	{
		ensureManager();
		
		// Ids stay in the list after cancelling, so a later cancelAll cancels them again.
		if ((notificationManager != null) && (notificationIds != null)) {
			for (int i = 0; i < notificationIds.size(); i++) {
				int id = notificationIds.get(i).intValue();
				notificationManager.cancel(id);
			}
		}
	}
}
