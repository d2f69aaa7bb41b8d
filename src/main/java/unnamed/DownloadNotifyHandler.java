/*
 * On any message, posts notification id 0 with the download service's title, text and content
 * intent, then sends message 0 to the service's handler one second later. If that handler is this
 * one, the notice is refreshed about once a second.
 */
package unnamed;

import android.app.Notification;
import android.os.Handler;
import android.os.Message;

import com.iflytek.upgrade.DownloadService;

public final class DownloadNotifyHandler extends Handler
{
	private DownloadService service;
	
	public DownloadNotifyHandler(DownloadService service)
	{
		this.service = service;
	}
	
	@Override
	public final void handleMessage(Message message)
	{
		// 第一个参数为图标，第二个为显示的文字,第三个为当前时间。 
		long when = System.currentTimeMillis();
		
		Notification myNotification = new Notification (android.R.drawable.stat_notify_chat, "", when);
			       
		// 设置显示信息
		myNotification.setLatestEventInfo(service, service.getNotifyTitle(), 
						  DownloadService.getNotifyText(service), DownloadService.getContentIntent(service));

		// 第一个参数为通知的ID，用以区别Notification不同实例。 
		// 参数二是Notification实例 
		DownloadService.getNotificationManager(service).notify(0, myNotification);

		/*不断更新进度*/
		Message updateMsg = Message.obtain();
		updateMsg.what = 0;
		// The 1000 ms delay sets the interval between refreshes.
		DownloadService.getHandler(service).sendMessageDelayed(updateMsg, 1000);
	}
}
