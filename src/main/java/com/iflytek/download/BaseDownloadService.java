/*
 * Runs a background download queue. It keeps a persisted list of DownloadTask2 items and drives
 * one task at a time through DownloadEngine. It reacts to the engine's progress, file-info,
 * completion, error and cancel callbacks by updating task states, broadcasting "task_change"
 * intents and refreshing the notification. The list is restored from SharedPreferences in
 * onCreate, where interrupted downloads come back paused with progress recomputed from the partial
 * file. saveTasks writes it back on each non-progress change and in onDestroy. Song tasks are
 * scheduled ahead of media type 6 tasks, and starting work is skipped outside a configured idle
 * window.
 */
package com.iflytek.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;
import com.iflytek.womusicclient.download.DownloadMgrServiceProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppNotificationManager;
import unnamed.BooleanResultCallback;
import unnamed.CommonUtils;
import unnamed.DownloadBinder;
import unnamed.DownloadEngine;
import unnamed.DownloadEngineListener;
import unnamed.DownloadServiceHandler;
import unnamed.DownloadTask2;
import unnamed.LocalSearchCache;
import unnamed.LocalSong;
import unnamed.MusicConfig;
import unnamed.MusicType;
import unnamed.NetworkSignalListener;
import unnamed.TimeWindow;
import unnamed.VideoItem;

/**
 * 下载服务
 * 
 */
public class BaseDownloadService extends Service implements BooleanResultCallback, DownloadEngineListener {

	/**
	 * Static, so it is shared by every instance and subclass in the process. It is only
	 * incremented, once per completion notification, and its running total goes into the
	 * completion title.
	 */
	private static int finishedCount = 0;
	/**
	 * 无网络时的最大重试次数
	 */
	private static final int RETRY_MAX_COUNT = 3;

	/**
	 * 当前下载的任务
	 */
	private DownloadTask2 currentTask = null;

	/**
	 * 服务已经准备就绪
	 */
	private boolean serviceReady;

	/**
	 * Only read and written through the static getPendingTask and setPendingTask accessors.
	 */
	private DownloadTask2 pendingTask;

	/**
	 * Compared with RETRY_MAX_COUNT in onError when no network is connected. In this class only
	 * resetRetry and setRetryCount change it.
	 */
	private int retryCount = 0;

	/**
	 * Handed to every client in onBind.
	 */
	private final DownloadBinder binder = new DownloadBinder(this);

	/**
	 * Set when onResult reports idle. It is consumed by the next non-idle result, which pauses the
	 * running task back to waiting.
	 */
	private boolean suspended;
	/**
	 * The latest id passed to onStart. onUnbind gives it to stopSelf(int), so a newer start
	 * request keeps the service alive.
	 */
	private int startId = -1;
	/**
	 * Guards unregistering the SD card and airplane receivers in onDestroy, so they are removed at
	 * most once.
	 */
	private boolean receiversRegistered = false;
	/**
	 * Kept so onDestroy can unregister the call-state listener with LISTEN_NONE.
	 */
	private NetworkSignalListener signalListener = null;

	/**
	 * 下载任务列表
	 */
	private List<DownloadTask2> taskList = null;

	/**
	 * 下载引擎
	 */
	private DownloadEngine downloader = null;
	/**
	 * 最新更新的一个任务
	 */
	private DownloadTask2 latestTask = null;

	/**
	 * 电源锁，下载过程中需要持有CPU锁
	 */
	private PowerManager.WakeLock wakeLock = null;

	/**
	 * The last task passed to notifyTaskChange with action 1 or 2. Action 1 comes from the remove
	 * methods and action 2 from addTask.
	 */
	private DownloadTask2 activeTask = null;

	/**
	 * Messages posted here are: what 0 with the error text, what 1 after a too-short file, what 2
	 * as the delayed no-network retry (removed again by resetRetry), and what 16 with the
	 * completed task.
	 */
	private Handler handler = new DownloadServiceHandler(this);

	/**
	 * 飞行模式状态监听
	 */
	private class AirplaneReceiver extends BroadcastReceiver {

		/**
		 * Copies the broadcast's "state" extra into destroyed. While it is true, showNotification
		 * only cancels the notification.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			destroyed = intent.getBooleanExtra("state", false);
		}
	}

	/**
	 * SD卡状态监听
	 */
	private class SdCardReceiver extends BroadcastReceiver {
		/**
		 * Both media eject and media mounted stop the current download as state 3 (paused).
		 * Nothing is resumed afterwards.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (Intent.ACTION_MEDIA_EJECT.equals(action)) {
				stopCurrentTask(false, 3);
				return;
			}

			if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
				stopCurrentTask(false, 3);
				return;
			}
		}
	}

	private final BroadcastReceiver sdCardReceiver = new SdCardReceiver();

	private final BroadcastReceiver airplaneReceiver = new AirplaneReceiver();

	public static int getRetryCount(BaseDownloadService service) {
		return service.retryCount;
	}

	/**
	 * Returns the value it stored, so a caller can assign and use the count in one expression.
	 */
	public static int setRetryCount(BaseDownloadService service, int count) {
		service.retryCount = count;
		return count;
	}

	/**
	 * 格式化文件大小
	 */
	private static String formatSize(long size) {
		// Example: 512 gives "512B", 1536 gives "1.50KB", and 3145728 gives "3.00MB".
		// String.format uses the default locale, so the decimal separator can differ between
		// devices.
		if (size < 1024)
			return String.format("%dB", size);
		else if (size < 1048576)
			return String.format("%.2fKB", size / 1024f);
		else
			return String.format("%.2fMB", size / 1048576f);
	}

	/**
	 * Every action except 4 (progress) also saves the whole list. The broadcast carries only the
	 * action code, so receivers read the task itself through getLatestTask or getActiveTask.
	 */
	private void notifyTaskChange(int action, DownloadTask2 task) {
		// 进度更新时不保存列表
		if (action != 4) {
			saveTasks();
		}
		if (1 == action || 2 == action) {
			activeTask = task;
		}
		latestTask = task;
		Intent intent = new Intent("task_change");
		intent.putExtra("task_change_type", action);
		sendBroadcast(intent);
	}

	/**
	 * 开始某个任务
	 */
	public static void startTask(BaseDownloadService service, DownloadTask2 task) {
		// Goes straight to beginTask. Unlike switchToTask, it neither resets the retry count nor
		// posts the "started" notification.
		service.beginTask(task);
	}

	/**
	 * 停止当前任务
	 */
	public static void cancelCurrent(BaseDownloadService service, boolean remove, int newState) {
		service.stopCurrentTask(false, 3);

	}

	/**
	 * 设置任务状态并通知界面，下载完成的歌曲加入本地歌曲
	 */
	private void setTaskState(DownloadTask2 task, int newState) {
		// A null task is ignored. State 5 sends action 5 and, for media type 1, adds the file to
		// the local song cache. Any other state sends action 3. Both paths save the list.
		if (task != null) {
			task.state = newState;
			if (newState == 5) {
				notifyTaskChange(5, task);
				if (task.getMediaType() == 1) {
					LocalSong localSong = new LocalSong();
					localSong.setId(task.getId());
					localSong.setSinger(task.singer);
					localSong.setSongName(task.songName);
					localSong.setFileItemPath(task.filePath);
					localSong.setDuration(task.duration);
					localSong.setType(MusicType.File);
					LocalSearchCache.getInstance().add(WoApplication.getInstance(), localSong);
				}
			} else {
				notifyTaskChange(3, task);
			}
		}
	}

	private void stopCurrentTask(boolean notify, int newState) {
		// The state is written and currentTask is cleared before the engine is cancelled. A later
		// onCancel therefore finds no current task unless startNextTask has begun a new one.
		synchronized (this) {
			if (currentTask != null && downloader != null) {
				setTaskState(currentTask, newState);
				currentTask = null;
				downloader.cancel(notify);
			}
		}
	}

	/**
	 * 检查准备就绪回调
	 */
	public static boolean checkReady(BaseDownloadService service, boolean ready) {
		return true;
	}

	/**
	 * 获得当前任务
	 */
	public static DownloadTask2 getCurrentTask(BaseDownloadService service) {
		return service.currentTask;
	}

	/**
	 * 设置等待的下载任务
	 */
	public static DownloadTask2 setPendingTask(BaseDownloadService service, DownloadTask2 task) {
		service.pendingTask = task;
		return task;
	}

	/**
	 * 删除一个下载任务的文件
	 */
	private static void deletePartialFile(String path) {
		// A null path is ignored, and the result of delete is not checked.
		if (path != null) {
			// 删除部分下载的文件
			File tmp = new File(path);
			if (tmp.exists())
				tmp.delete();
		}
	}

	/**
	 * Empty here. showNotification routes all progress and state notifications through this hook,
	 * so a subclass must override it for anything to be shown.
	 */
	public void buildProgressNotification(AppNotificationManager manager, int icon, String tickerText, String title, String sizeText,
			String speedText, int stateIcon, int progress, int flags) {

	}

	/**
	 * Empty here as well. It receives the completion notification that showNotification builds for
	 * action 5.
	 */
	public void buildCompleteNotification(AppNotificationManager manager, String title, String tickerText, String text, int icon, int flags) {

	}

	/**
	 * 发送系统通知栏消息
	 */

	private void showNotification(DownloadTask2 task, int action) {
		// Tasks of media type 6 never produce a notification. When destroyed is true or the action
		// is 8 the current notification is cancelled. Action 5 builds a completion notice, and
		// every other action builds a progress notice.
		if (task == null) {
			return;
		}
		if (task != null && task.getMediaType() == 6) {
			return;
		}
		AppNotificationManager manager = AppNotificationManager.getInstance();
		if (destroyed) {
			manager.cancelCurrent();
		} else if (action == 8) {
			manager.cancelCurrent();
		} else {
			String ticker = this.getString(R.string.app_name);
			String title = task.songName;
			String text = null;
			if (action == 5) {
				// The title counts all completions since the process started, for example
				// "已完成下载3首歌曲，点击查看" after the third.
				finishedCount++;
				text = "《" + title + "》下载已完成";
				manager.cancelCurrent();
				title = "已完成下载" + finishedCount + "首歌曲，点击查看";
				// The MV subclass gets different wording here, and below it passes flag 6 instead
				// of 5 and 8 instead of 7.
				if (this instanceof DownloadMvMgrService) {
					title = "已完成下载" + finishedCount + "首MV，点击查看";
				}
				if (!(this instanceof DownloadMvMgrService)) {
					buildCompleteNotification(manager, ticker, text, title, R.drawable.icon, 5);
				} else {
					buildCompleteNotification(manager, ticker, text, title, R.drawable.icon, 6);
				}
			} else {
				int progress = task.progress;
				long totalLength = task.totalLength;
				// totalLength is a long, so the multiplication is done in long. Example: progress
				// 40 with totalLength 5000000 gives 2000000 bytes.
				long curLength = progress * totalLength / 100;

				if (action == 1) {
					text = "开始下载《" + title + "》";
				}

				// Speed is zeroed for every action but progress, so start and pause notices show
				// "0KB/S". This also overwrites the stored task.speed. The speed text uses integer
				// division, so 1536 bytes shows as "1KB/S".
				if (action != 4) {
					task.speed = 0;
				}

				// 文件传输的速度
				String speedText = task.speed / 1024 + "KB/S";

				// 已经下载完成的大小和文件总大小
				String sizeText = formatSize(curLength) + "/ " + formatSize(totalLength);

				// The icon defaults to "waiting". Action 6 always shows failure, and otherwise the
				// task state picks the icon: 2 downloading, 3 paused, 4 failed.
				int image = R.drawable.contentview_download_wait;
				if (action == 6) {
					image = R.drawable.contentview_downloadfail;
				} else {
					switch (task.state) {
					case 2:
						image = R.drawable.contentview_downloading;
						break;
					case 3:
						image = R.drawable.contentview_download_pause;
						break;
					case 4:
						image = R.drawable.contentview_downloadfail;
						break;
					default:
						break;
					}
				}
				if (!(this instanceof DownloadMvMgrService)) {
					buildProgressNotification(manager, R.drawable.icon, text, title, sizeText, speedText, image, progress, 7);
				} else {
					buildProgressNotification(manager, R.drawable.icon, text, title, sizeText, speedText, image, progress, 8);
				}
			}
		}
	}

	public static DownloadTask2 getLatestTask(BaseDownloadService service) {
		return service.latestTask;
	}

	/**
	 * 设置服务准备状态
	 */
	public static boolean setServiceReady(BaseDownloadService service, boolean ready) {
		service.serviceReady = ready;
		return service.serviceReady;
	}

	/**
	 * 获得服务准备状态
	 * 
	 * @return 是否准备好
	 */
	public static boolean isServiceReady(BaseDownloadService service) {
		return service.serviceReady;
	}

	/**
	 * 获得等待的下载任务
	 */
	public static DownloadTask2 getPendingTask(BaseDownloadService service) {
		return service.pendingTask;
	}

	/**
	 * 随便找一个任务开始
	 * 
	 * @return 是否有下载需要开始
	 */
	private boolean startNextTask() {
		synchronized (this) {
			// When idle download is on and the window's start equals its end, polling is stopped
			// and scheduling runs with no time limit. Otherwise, outside the window it returns
			// true without starting anything, which also keeps onUnbind from stopping the service.
			if (MusicConfig.getInstance().isIdleDownloadArrived()) {
				if (MusicConfig.getInstance().getIdleStartHour() == MusicConfig.getInstance().getIdleEndHour()
						&& MusicConfig.getInstance().getIdleStartMinute() == MusicConfig.getInstance().getIdleEndMinute()) {
					DownloadMgrServiceProxy.getInstance().stopPolling();
				} else {
					TimeWindow tw = new TimeWindow(MusicConfig.getInstance().getIdleStartHour(), MusicConfig.getInstance().getIdleStartMinute(), MusicConfig
							.getInstance().getIdleEndHour(), MusicConfig.getInstance().getIdleEndMinute());
					if (!tw.isWithinTimeWindow()) {
						// 不在闲时下载时段，不启动下载
						return true;
					}
				}
			}

			// With no list there is nothing to start.
			if (taskList == null) {
				return false;
			}
			boolean isRun = false;
			if (taskList != null) {
				DownloadTask2 waitTask = null;
				// 先处理歌曲任务
				for (int i = 0; i < taskList.size(); i++) {
					DownloadTask2 task = taskList.get(i);
					// Any song already in state 2 ends the search, even if it is not currentTask.
					// Otherwise the first waiting (state 1) song is chosen, because isRun blocks
					// later matches.
					if (task.state == 2 && task.getMediaType() != 6) {
						return true;
					} else if (task.state == 1 && !isRun && task.getMediaType() != 6) {
						waitTask = task;
						isRun = true;
						Log.v("MusicDownload", "" + task.filePath);
					}
				}
				// Songs win. MV tasks are looked at only when no song is waiting.
				if (null != waitTask) {
					switchToTask(waitTask);
					return isRun;
				}
				// 再处理MV任务
				for (int i = 0; i < taskList.size(); i++) {
					DownloadTask2 task = taskList.get(i);
					if (task.state == 2 && task.getMediaType() == 6) {
						return true;
					} else if (task.state == 3 && !isRun && task.getMediaType() == 6) {
						waitTask = task;
						isRun = true;
					} else if (task.state == 1 && !isRun && task.getMediaType() == 6) {
						waitTask = task;
						isRun = true;
					}
				}
				if (null != waitTask) {
					switchToTask(waitTask);
				}
			}
			return isRun;
		}
	}

	/**
	 * 保存下载任务列表
	 */
	private void saveTasks() {
		// The list is written as one JSON object holding itemsCount and per-task keys suffixed
		// with the index, such as "songname0" and "songname1". It is stored under getStorageKey.
		// Any exception, including one from a null list, is only printed.
		synchronized (this) {
			try {
				List<DownloadTask2> tasks = taskList;
				// The MV subclass writes to its own preferences file, so song and MV queues never
				// overwrite each other.
				SharedPreferences sp = getSharedPreferences("com.iflytek.womusicclient", MODE_PRIVATE);
				if (this instanceof DownloadMgrService) {
					Log.i("messagelin", "DownloadMgrService");
					sp = getSharedPreferences("com.iflytek.womusicclient", MODE_PRIVATE);
				}
				if (this instanceof DownloadMvMgrService) {
					Log.i("messagelin", "DownloadMvMgrService");
					sp = getSharedPreferences("com.iflytek.womusicclient.mv", MODE_PRIVATE);
				}

				SharedPreferences.Editor se = sp.edit();
				JSONObject listjson = new JSONObject();
				listjson.put("itemsCount", tasks.size());
				int i = 0;
				for (DownloadTask2 task : tasks) {
					listjson.put("className" + i, task.getClass().getName());
					listjson.put("id" + i, task.getId());
					listjson.put("songid" + i, task.getSongId());
					listjson.put("time" + i, task.time);
					listjson.put("path" + i, task.filePath);
					listjson.put("songname" + i, task.songName);
					listjson.put("singer" + i, task.singer);
					listjson.put("url" + i, task.url);
					// A missing extension is stored as "3gp" for VideoItem tasks and as "mp3" for
					// everything else.
					if (task.ext != null) {
						listjson.put("ext" + i, task.ext);
					} else {
						if (task instanceof VideoItem)
							listjson.put("ext" + i, "3gp");
						else
							listjson.put("ext" + i, "mp3");
					}
					// Waiting (1) and failed (4) tasks are stored as paused (3), so after a
					// restart nothing resumes by itself until it is re-queued.
					if (task.state == 1) {
						listjson.put("state" + i, 3);
					} else if (task.state == 4) {
						listjson.put("state" + i, 3);
					} else {
						listjson.put("state" + i, task.state);
					}
					listjson.put("totallength" + i, task.totalLength);
					listjson.put("progress" + i, task.progress);
					listjson.put("speed" + i, task.speed);
					listjson.put("duration" + i, task.duration);
					listjson.put("picurl" + i, task.picUrl);
					if (task.command != null) {
						// The command object is turned into a string through CommonUtils. A null
						// command is written as JSONObject.NULL so the key is always present.
						String bin = CommonUtils.serializeToString(task.command);
						listjson.put("command" + i, bin);
					} else {
						listjson.put("command" + i, JSONObject.NULL);
					}
					i++;
				}
				String strout = listjson.toString();
				se.putString(getStorageKey(), strout);
				// commit writes synchronously on the calling thread while the service lock is
				// held.
				se.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Besides zeroing the count, this removes any queued what 2 retry, so a stale retry cannot
	 * fire after the user switches or cancels.
	 */
	private void resetRetry() {
		this.retryCount = 0;
		if (handler != null) {
			handler.removeMessages(2);
		}
	}

	/**
	 * 切换到下载特定的任务
	 * 
	 * @param task
	 *            DownloadTask
	 */
	private void switchToTask(DownloadTask2 task) {
		// 重试次数归零
		resetRetry();

		// Retries are reset first. The task is then started, and a notification with action 1
		// ("开始下载…") is posted.
		beginTask(task);
		showNotification(task, 1);
	}

	/**
	 * 开始下载
	 */
	private void beginTask(DownloadTask2 task) {
		// A null task or engine does nothing, and then no wake lock is taken. The state is set to
		// 2 and saved before the engine starts. The lock is not reference counted, so a single
		// release frees it however many times it was acquired.
		synchronized (this) {
			if (task != null && downloader != null) {
				wakeLock.acquire();
				currentTask = task;
				setTaskState(task, 2);
				downloader.start(task);
			}
		}
	}

	/**
	 * 安排用户指定的任务为当前任务
	 * 
	 * @param task
	 *            下载要处理的任务
	 * @return 是否有下载在进行或被启动
	 */
	private boolean scheduleTask(DownloadTask2 task) {
		// Uses the same idle-window gate as startNextTask. Whatever stask matches, the task that
		// gets started is always the argument. Example: for a list holding [MV in state 2, new
		// song in state 1], the song branch finds the running MV and calls selectTask, which
		// pauses the MV and starts the song.
		synchronized (this) {
			if (MusicConfig.getInstance().isIdleDownloadArrived()) {
				if (MusicConfig.getInstance().getIdleStartHour() == MusicConfig.getInstance().getIdleEndHour()
						&& MusicConfig.getInstance().getIdleStartMinute() == MusicConfig.getInstance().getIdleEndMinute()) {
					DownloadMgrServiceProxy.getInstance().stopPolling();
				} else {
					TimeWindow tw = new TimeWindow(MusicConfig.getInstance().getIdleStartHour(), MusicConfig.getInstance().getIdleStartMinute(), MusicConfig
							.getInstance().getIdleEndHour(), MusicConfig.getInstance().getIdleEndMinute());
					if (!tw.isWithinTimeWindow()) {
						// 不在闲时下载时段，不启动下载
						return true;
					}
				}
			}

			if (taskList == null)
				return false;

			DownloadTask2 waitTask = null;
			boolean isRun = false;
			if (task.getMediaType() != 6) {
				for (int i = 0; i < taskList.size(); i++) {
					DownloadTask2 stask = taskList.get(i);
					if (stask.state == 2 && stask.getMediaType() != 6) {
						// A song is already downloading, so the new song just stays in the list.
						return true;
					}
				}

				// 正在下载MV时，歌曲优先
				for (int i = 0; i < taskList.size(); i++) {
					DownloadTask2 stask = taskList.get(i);
					if (stask.state == 2 && stask.getMediaType() == 6) {
						waitTask = task;
						isRun = true;
					}
				}
				if (null != waitTask) {
					selectTask(waitTask);
					return isRun;
				}
				// The new song starts only when some listed task, of any media type, is in state
				// 1. This includes the new task itself if the caller queued it.
				for (int i = 0; i < taskList.size(); i++) {
					DownloadTask2 stask = taskList.get(i);
					if (stask.state == 1 && !isRun) {
						waitTask = task;
						isRun = true;
					}
				}
				if (null != waitTask) {
					switchToTask(waitTask);
					return isRun;
				}
			}

			if (task.getMediaType() == 6) {
				for (int i = 0; i < taskList.size(); i++) {
					DownloadTask2 stask = taskList.get(i);
					// MVs yield to songs. Any downloading or waiting song leaves the new MV
					// unstarted.
					if (stask.state == 2 && stask.getMediaType() != 6) {
						return true;
					}
					if (stask.state == 1 && stask.getMediaType() != 6) {
						return true;
					}
				}
				for (int i = 0; i < taskList.size(); i++) {
					DownloadTask2 stask = taskList.get(i);
					// A running MV is replaced by the new one through selectTask, which pauses the
					// old MV.
					if (stask.state == 2 && stask.getMediaType() == 6) {
						waitTask = task;
						isRun = true;
					}
				}
				if (null != waitTask) {
					selectTask(waitTask);
					return isRun;
				}
				for (int i = 0; i < taskList.size(); i++) {
					DownloadTask2 stask = taskList.get(i);
					if (stask.state == 1 && !isRun) {
						waitTask = task;
						isRun = true;
						break;
					}
				}
				if (null != waitTask) {
					switchToTask(waitTask);
				}
			}
			return isRun;
		}
	}

	/**
	 * Returns the service's own list rather than a copy. Changes made through it affect scheduling
	 * and what saveTasks writes.
	 */
	public final List<DownloadTask2> getTaskList() {
		return taskList;
	}

	/**
	 * The speed is bytes per progress step, not per second. Example: totalLength 4000000 with
	 * progress going from 10 to 12 gives 80000. A negative delta is clamped to 0. Action 4 skips
	 * saving the list.
	 */
	@Override
	public final void onProgress(int progress) {
		if (currentTask != null) {
			// 增量/1%
			long speed = currentTask.totalLength * (progress - currentTask.progress) / 100;
			currentTask.speed = speed > 0 ? speed : 0;
			currentTask.progress = progress;
			notifyTaskChange(4, currentTask);
			showNotification(currentTask, 4);
		}
	}

	/**
	 * The wake lock is released first. error_code picks the text sent with message 0, and
	 * message_id picks the recovery path.
	 */
	@Override
	public final void onError(int message_id, int error_code) {
		wakeLock.release();
		String errMsg = null;
		// Codes not listed leave errMsg null, so message 0 then carries null.
		switch (error_code) {
		case 0: {
			errMsg = "网络信号不好，请重试！";
			break;
		}

		case 5: {
			errMsg = "未发现SD卡，无法下载歌曲资源！";
			break;
		}

		case 4: {
			errMsg = "SD卡剩余空间不足";
			break;
		}

		case 2: {
			errMsg = "网络信号不好，请重试！";
			break;
		}

		case 3: {
			errMsg = "无效URL";
			break;
		}

		case 1: {
			errMsg = "服务器无资源";
			break;
		}

		case 16: {
			errMsg = "获取下载地址失败";
			break;
		}

		default:
			break;
		}
		switch (message_id) {
		case 0:
			// currentTask is cleared first, so pauseAll marks every waiting or downloading song
			// paused directly instead of cancelling the engine through stopCurrentTask.
			currentTask = null;
			pauseAll();
			break;

		case 1: {
			// 首先判断网络状态
			boolean noNetWorkCon = true;
			// The network counts as available if any NetworkInfo reports CONNECTED. A missing
			// ConnectivityManager counts as no network.
			ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			if (manager == null) {
				noNetWorkCon = true;
			} else {
				NetworkInfo[] info = manager.getAllNetworkInfo();
				if (info != null) {
					for (int i = 0; i < info.length; i++) {
						if (info[i].getState() == NetworkInfo.State.CONNECTED) {
							noNetWorkCon = false;
							break;
						}
					}
				}
				System.gc();
			}

			// With no network and fewer than 3 retries, message 2 is posted after 10 s. Otherwise
			// the task is marked failed (4), the engine is cancelled and the next task starts.
			if (noNetWorkCon && (retryCount < RETRY_MAX_COUNT)) {
				// 无网络时稍后重试
				handler.sendEmptyMessageDelayed(2, 10000);
			} else {
				showNotification(currentTask, 6);
				Message message = handler.obtainMessage(0, errMsg);
				handler.sendMessage(message);
				downloader.cancel(false);
				setTaskState(currentTask, 4);
				currentTask = null;
				startNextTask();
			}
			break;
		}

		// This path fails the task just like the branch above, but it then pauses all songs
		// instead of starting the next task.
		case 2:
			showNotification(currentTask, 6);
			Message message = handler.obtainMessage(0, errMsg);
			handler.sendMessage(message);
			setTaskState(currentTask, 4);
			currentTask = null;
			pauseAll();
			break;

		default:
			break;
		}
	}

	/**
	 * Matches on song name and singer against the LocalSong's title and singer, and removes only
	 * the first match. It neither stops a running download nor deletes a file, and it notifies
	 * with action 1.
	 */
	public final void removeSong(LocalSong song) {
		DownloadTask2 task = null;
		for (int i = 0; i < taskList.size(); i++) {
			DownloadTask2 item = taskList.get(i);
			if (item.songName.equals(song.getTitle()) && item.singer.equals(song.getSinger())) {
				task = item;
				taskList.remove(item);
				break;
			}

		}
		if (task != null) {
			notifyTaskChange(1, task);
		}

	}

	/**
	 * A null path makes the engine start again with the task's stored path. The list entry is
	 * found by isSameItem because it may be a different object from currentTask. State 5 then adds
	 * the song locally and saves, message 16 carries the task, and the next task starts.
	 */
	@Override
	public final void onComplete(String path) {
		this.wakeLock.release();
		if (currentTask != null) {
			if (path != null) {
				currentTask.filePath = path;
			} else {
				downloader.startWithPath(currentTask.getFilePath());
			}

			// 修改列表状态
			DownloadTask2 t = this.currentTask;
			if (taskList != null) {
				for (int i = 0; i < taskList.size(); i++) {
					if (t.isSameItem(taskList.get(i))) {
						taskList.get(i).state = 5;
						break;
					}
				}
			}

			setTaskState(currentTask, 5);
			Message message = handler.obtainMessage(16, currentTask);
			handler.sendMessage(message);
			showNotification(currentTask, 5);

			currentTask = null;

			// 启动下一个任务
			startNextTask();
		}
	}

	@Override
	public final void onFileInfo(String ext, long totalLength) {
		// Files under 2048 bytes are dropped. The task is stopped as paused, then marked failed
		// (4), the next task starts, and message 1 is posted.
		if ((totalLength < 2048) && (currentTask != null)) {
			// 长度过短，废弃这个下载
			DownloadTask2 failedTask = currentTask;
			stopCurrentTask(false, 3);
			setTaskState(failedTask, 4);
			startNextTask();
			handler.sendEmptyMessage(1);
		} else if (currentTask != null) {
			// The first report fills in length and extension. A later length that differs deletes
			// the partial file and restarts from zero. Example: stored 3000000 and reported
			// 3100000 gives a restart, while equal lengths just continue.
			if (currentTask.totalLength == 0) {
				currentTask.totalLength = totalLength;
				currentTask.ext = ext;
			} else if (totalLength != currentTask.totalLength) {
				// 服务器的文件长度和原有的文件长度不一致，重新下载
				// 下载过程中，停止下载，删除文件，重新下载
				DownloadTask2 failedTask = currentTask;

				stopCurrentTask(false, 3);
				deletePartialFile(failedTask.filePath);

				failedTask.totalLength = totalLength;

				switchToTask(failedTask);
			}
		}
	}

	/**
	 * 添加新任务
	 */
	public final void addTask(DownloadTask2 task) {
		// No duplicate check is made. The task is appended and saved through action 2 before
		// scheduleTask decides whether it starts now.
		taskList.add(task);
		// 通知主界面新增一曲
		notifyTaskChange(2, task);
		scheduleTask(task);
	}

	/**
	 * 停止指定任务
	 */
	public final void cancelTask(DownloadTask2 task, boolean remove) {
		// 重试次数归零
		resetRetry();

		// The running task is stopped as paused and shown with action 2. Any other task is simply
		// set to state 3.
		if (task == currentTask) {
			// 当前正在下载的任务
			stopCurrentTask(false, 3);
			showNotification(task, 2);
		} else {
			// 还没有被下载的任务，直接修改状态
			setTaskState(task, 3);
		}
	}

	@Override
	public void onResult(boolean isIdle) {
		// An idle result starts the next task and remembers the suspension. The next non-idle
		// result stops the running task as waiting (1), so a later startNextTask can pick it up
		// again.
		if (isIdle) {
			suspended = true;
			startNextTask();
		} else if (suspended) {
			// 暂停当前下载
			stopCurrentTask(false, 1);
			suspended = false;
		}
	}

	public final DownloadTask2 getActiveTask() {
		return activeTask;
	}

	/**
	 * 停止之前任务，恢复指定任务开始下载
	 */
	public final void selectTask(DownloadTask2 task) {

		// If nothing is running, task.equals(null) is false and the task starts. The old task is
		// set to 3 again after stopCurrentTask, and setTaskState ignores a null oldtask.
		DownloadTask2 oldtask = currentTask;

		if (task.equals(currentTask)) {
			return;
		}

		// 停止之前任务
		stopCurrentTask(false, 3);
		setTaskState(oldtask, 3);
		switchToTask(task);
	}

	/**
	 * 全部停止
	 */
	public final void pauseAll() {
		// Only songs in state 1 or 2 are touched, and media type 6 tasks are skipped. The running
		// one is cancelled with notify true and shown with action 2, and the rest are just set to
		// paused.
		if (taskList != null) {
			for (int i = 0; i < taskList.size(); i++) {
				DownloadTask2 task = taskList.get(i);
				if(task.getMediaType() == 6){
					continue;
				}
				switch (task.state) {
				case 1:
				case 2:
					// 是正在下载或者正在等待下载
					resetRetry();

					if (task == currentTask) {
						stopCurrentTask(true, 3);
						showNotification(task, 2);
					} else {
						// 还没有被下载的任务，直接修改状态
						setTaskState(task, 3);
					}
					break;
				default:
					break;
				}

			}
		}
	}

	/**
	 * 将任务置为等待下载
	 */
	public final void enqueueTask(DownloadTask2 task) {
		// Only marks the task as waiting. It starts when startNextTask or scheduleTask next picks
		// a waiting task.
		setTaskState(task, 1);
	}

	@Override
	public final void onCancel() {
		// startNextTask runs before the notification, so action 7 refers to the newly started task
		// if there is one. If none started, currentTask is null and showNotification returns at
		// once.
		wakeLock.release();
		startNextTask();
		showNotification(currentTask, 7);
	}

	/**
	 * 删除下载任务
	 */
	public final void removeTask(DownloadTask2 task) {

		// 判断是否是当前任务,是的话先停止
		boolean started = false;

		// Stops the engine only when the removed task is the running one.
		if (currentTask != null) {
			if (task.isSameItem(currentTask)) {
				// 删除的是当前任务
				started = true;
			}

			if (started) {
				// 如果是正在下载的音乐则停止下载
				stopCurrentTask(true, 3);
			}
		}
		// The file at the task's path is deleted whatever the task's state, so removing a
		// completed task also deletes its downloaded file.
		deletePartialFile(task.getFilePath());

		for (int i = 0; i < taskList.size(); i++) {
			DownloadTask2 dtask = taskList.get(i);
			if (dtask.isSameItem(task)) {
				taskList.remove(dtask);
				break;
			}
		}
		// The notification is cleared with action 8 when the removed task was running, or when no
		// task in states 1 to 4 remains.
		if (!started) {
			// 判断剩下的任务中是否已经没有正在下载或等待下载的任务
			int count = 0;
			if (taskList != null) {
				for (int i = 0; i < taskList.size(); i++) {
					DownloadTask2 t = taskList.get(i);
					if (t != null) {
						switch (t.state) {
						case 1:
						case 2:
						case 3:
						case 4:
							count += 1;
							break;
						}
					}
				}
			}

			if (count == 0) {
				// 没有下载或者等待下载的歌曲，删除通知栏的显示消息
				showNotification(task, 8);
			}
		} else {
			showNotification(task, 8);
		}
		// 通知主界面更新列表信息
		notifyTaskChange(1, task);
	}

	/**
	 * Subclasses override this to choose the preference key under which saveTasks writes and
	 * onCreate reads the list.
	 */
	protected String getStorageKey() {
		return "";
	}

	/**
	 * Matches on display name and singer and removes only the first match. Like removeSong, it
	 * neither stops a download nor deletes a file.
	 */
	public final void removeTaskByName(DownloadTask2 task) {
		DownloadTask2 removed = null;
		for (int i = 0; i < taskList.size(); i++) {
			DownloadTask2 item = taskList.get(i);
			if (item.getDisplayName().equals(task.getDisplayName()) && item.singer.equals(task.singer)) {
				removed = item;
				taskList.remove(item);
				break;
			}
		}
		if (removed != null) {
			notifyTaskChange(1, removed);
		}

	}

	/**
	 * 获取任务的状态
	 * 
	 * @return 3 已完成，2 未完成，4 列表中没有该任务
	 */
	public final int getTaskStatus(DownloadTask2 task) {
		// Any exception, such as a null task with a non-empty list, is swallowed and reported as
		// 4.
		try {
			List<DownloadTask2> tasks = taskList;
			if (tasks == null) {
				return 4;
			}
			for (int i = 0; i < tasks.size(); i++) {
				DownloadTask2 listed = tasks.get(i);
				if (task.isSameItem(listed)) {
					if (listed.state == 5) {
						return 3;
					} else {
						return 2;
					}
				}
			}
		} catch (Exception e) {
		}
		return 4;
	}

	/**
	 * 获取当前任务列表中与指定任务相同的任务对象
	 * 
	 * @return DownloadTask2
	 */
	public final DownloadTask2 findTask(DownloadTask2 task) {

		// Returns the list's own instance, so callers holding a different object for the same item
		// can read its live state and progress.
		List<DownloadTask2> tasks = taskList;
		if (tasks == null) {
			return null;
		}
		for (int i = 0; i < tasks.size(); i++) {
			DownloadTask2 listed = tasks.get(i);
			if (task.isSameItem(listed)) {
				return listed;
			}
		}
		return null;
	}

	/**
	 * Replaces the first directory of the path with the external storage root and asks the media
	 * scanner to index the file. Example: "/sdcard/music/a.mp3" becomes root + "/music/a.mp3". The
	 * path needs at least two segments, because with "/a.mp3" indexOf returns -1 and substring
	 * throws.
	 */
	public final void scanMediaFile(DownloadTask2 task) {
		Uri uri;
		Intent scanFileIntent;
		String oldFPath = task.filePath;
		if (oldFPath != null && !oldFPath.trim().equals("") && oldFPath.startsWith("/")) {
			// 将路径的第一级目录替换为外部存储根目录
			String temp = oldFPath.substring(1);
			temp = temp.substring(temp.indexOf("/"));
			String absoluteRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
			oldFPath = absoluteRoot + temp;
		} else
			return;
		if (oldFPath != null && !oldFPath.trim().equals("")) {
			uri = Uri.parse("file://" + oldFPath);
			scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
			sendBroadcast(scanFileIntent);
		}
	}

	/**
	 * Set in onDestroy and mirrored from airplane mode, in onCreate and by AirplaneReceiver.
	 */
	boolean destroyed = false;

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return this.binder;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		// Restores the saved list, registers the receivers and the call-state listener, creates
		// and attaches the engine, and prepares the wake lock. It then links to the polling proxy.
		super.onCreate();

		try {
			SharedPreferences sp = getSharedPreferences("com.iflytek.womusicclient", MODE_PRIVATE);
			if (this instanceof DownloadMgrService) {
				Log.i("messagelin", "DownloadMgrService");
				sp = getSharedPreferences("com.iflytek.womusicclient", MODE_PRIVATE);
			}
			if (this instanceof DownloadMvMgrService) {
				Log.i("messagelin", "DownloadMvMgrService");
				sp = getSharedPreferences("com.iflytek.womusicclient.mv", MODE_PRIVATE);
			}

			String listjstr = sp.getString(getStorageKey(), null);
			// A null parse result, or any exception while reading, leaves taskList null, and it is
			// then replaced by an empty list.
			List<DownloadTask2> reallist = CommonUtils.parseDownloadItems(listjstr);
			if (reallist != null)
				for (int i = 0; i < reallist.size(); i++) {
					DownloadTask2 dt = reallist.get(i);
					// A download that was running when the list was saved comes back paused.
					if (dt.state == 2) {
						dt.state = 3;
					}
					if (dt.state == 3) {
						// 根据已下载的文件大小恢复进度
						File f = dt.getFilePath() != null ? new File(dt.getFilePath()) : null;
						if (dt.totalLength > 0 && f != null && f.exists()) {
							// Example: totalLength 5000000 with a 1250000-byte file gives 25. A
							// value of 100 or more resets to 0. Waiting and failed tasks were
							// saved as 3, so they are recomputed too.
							int progress = (int) (100 * f.length() / dt.totalLength);
							if (progress >= 100) {
								progress = 0;
							}
							dt.progress = progress;
						} else {

							dt.progress = 0;
						}
					}
				}

			taskList = reallist;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (taskList == null) {
			taskList = new ArrayList<DownloadTask2>();
		}
		IntentFilter sdCardFilter = new IntentFilter(Intent.ACTION_MEDIA_EJECT);
		sdCardFilter.addAction(Intent.ACTION_MEDIA_MOUNTED); // 增加一个SDCard挂载的Action
		sdCardFilter.addDataScheme("file"); // 这个不可缺
		// 注册接收器
		registerReceiver(sdCardReceiver, sdCardFilter);
		
		IntentFilter airplaneFilter = new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED);
		registerReceiver(airplaneReceiver, airplaneFilter);
		
		receiversRegistered = true;

		downloader = new DownloadEngine();
		if (downloader != null) {
			downloader.attach(this);
		}

		PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
		this.wakeLock.setReferenceCounted(false);

		NetworkSignalListener listener = new NetworkSignalListener(this);
		signalListener = listener;
		TelephonyManager tmanager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		tmanager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);

		// Registers this service as the proxy's task observer and starts its polling. The proxy is
		// also registered for time-change broadcasts and unregistered in onDestroy.
		downloadProxy = DownloadMgrServiceProxy.getInstance();
		downloadProxy.setTaskObserver(this);
		downloadProxy.startPolling();

		IntentFilter timeFilter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
		registerReceiver(downloadProxy, timeFilter);

		// Starts with the current airplane-mode setting, so notifications are suppressed from the
		// beginning while it is on.
		destroyed = Settings.System.getInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.app.Service#onDestroy()
	 */
	@Override
	public void onDestroy() {
		// destroyed is set first, so notifications triggered while stopping only cancel. The list
		// is saved after the stop so the interrupted task is stored as paused.
		destroyed = true;
		AppNotificationManager.getInstance().cancelCurrent();
		stopCurrentTask(false, 3);
		saveTasks();

		if (receiversRegistered) {
			unregisterReceiver(sdCardReceiver);
			unregisterReceiver(airplaneReceiver);
			receiversRegistered = false;
		}

		if (signalListener != null) {
			TelephonyManager tmanager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			tmanager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
			signalListener = null;
		}

		this.wakeLock.release();
		if (downloader != null) {
			downloader.detach(this);
		}
		super.onDestroy();
		unregisterReceiver(downloadProxy);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.app.Service#onRebind(android.content.Intent)
	 */
	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.app.Service#onStart(android.content.Intent, int)
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		// For this action, every task in states 1 to 4 is reset to waiting and the first of them
		// starts. When none match, null reaches switchToTask, beginTask does nothing and
		// showNotification returns early.
		if (intent != null && "com.iflytek.undownloadedtask".equals(intent.getAction())) {

			if (taskList != null) {
				DownloadTask2 firstTask = null;
				for (int i = 0; i < taskList.size(); i++) {
					DownloadTask2 task = taskList.get(i);
					if (task != null) {
						switch (task.state) {
						case 1:
						case 2:
						case 3:
						case 4:
							if (firstTask == null) {
								firstTask = task;
							}
							task.state = 1;
							break;
						}
					}
				}
				this.switchToTask(firstTask);
			}
		}
		this.startId = startId;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.app.Service#onUnbind(android.content.Intent)
	 */
	@Override
	public boolean onUnbind(Intent intent) {
		// Returning true makes the system call onRebind on later binds. The service stops only
		// when startNextTask reports nothing to do, and it reports true outside the idle window,
		// so it stays alive then.
		if (!this.startNextTask()) {
			// 没有需要下载的任务时停止服务
			stopSelf(startId);
		}
		return true;
	}

	/**
	 * Set in onCreate.
	 */
	private DownloadMgrServiceProxy downloadProxy;
}
