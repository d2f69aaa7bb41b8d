/*
 * A BaseDownloadService for music downloads: it routes progress and completion notifications to
 * LocalMusicManageActivity with the app icon, and gives the base class "downloadTask" as its
 * storage key. The other lifecycle overrides only call the base class, except that onCreate also
 * records the running service in a static field.
 */
package com.iflytek.download;

import android.content.Intent;
import android.os.IBinder;

import cn.com.wo.v4.activity.LocalMusicManageActivity;

import com.iflytek.womusicclient.R;

import unnamed.AppNotificationManager;

public class DownloadMgrService extends BaseDownloadService {
	private static DownloadMgrService instance;
	/**
	 * Returns the instance stored by the latest onCreate, or null if the service has not been
	 * created in this process; it starts no task itself.
	 */
	public static DownloadMgrService startNextTask()
	{
	   return instance;
	}
	@Override
	public final void buildProgressNotification(AppNotificationManager appNotificationManager,
			int recycleCount, String SongName, String SongName2,
			String notficationToasterMessage, String title, int mediaType,
			int numberInQueue, int numberLeft) {
		appNotificationManager.showDownloadProgress(
				LocalMusicManageActivity.class, R.drawable.icon, SongName,
				SongName2, notficationToasterMessage, title, mediaType,
				numberInQueue, numberLeft);
	}
	@Override
	public final void buildCompleteNotification(AppNotificationManager appNotificationManager,
			String SongName, String SongName2,
			String notficationToasterMessage, int mediaType, int status) {
		appNotificationManager.showDownloadComplete(
				LocalMusicManageActivity.class, SongName, SongName2,
				notficationToasterMessage, R.drawable.icon, status);
	}
	@Override
	public final void onResult(boolean isIdle) {
		super.onResult(isIdle);
	}

	@Override
	protected final String getStorageKey() {
		return "downloadTask";
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return super.onBind(intent);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Stored after the base onCreate, so startNextTask only hands out a service whose base
		// setup has run.
		instance = this;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
}
