/*
 * Builds the download task page for songs or, when mvFlag is set, for MVs. It picks the matching
 * download service, registers the shared DownloadMgrServiceProxy for "task_change" broadcasts and
 * gives the proxy a CallGroupEditorListener. It copies the service's tasks that are not in state 5
 * into taskList and shows them through a DownloadAdapter. notifyUpdate posts message 1 to
 * UpdateHandler, which measures the list again and switches between content and empty states. The
 * static helpers queue or cancel a task, then select the first task in state 1.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.iflytek.download.BaseDownloadService;
import com.iflytek.download.DownloadMgrService;
import com.iflytek.download.DownloadMvMgrService;
import com.iflytek.womusicclient.R;
import com.iflytek.womusicclient.download.DownloadMgrServiceProxy;

import java.util.ArrayList;
import java.util.List;

public final class DownloadListView {
	private Context context;
	private View rootView;
	private DownloadMgrServiceProxy receiver;
	/** The application context the proxy is registered on for "task_change". */
	private static Context proxyContext;
	ListView listView;
	DownloadAdapter adapter;
	FooterView stateView;
	/** 下载任务列表 */
	List<DownloadTask2> taskList = null;
	/** 下载服务 */
	BaseDownloadService downloadService = null;
	private ConfirmDialog deleteDialog = null;
	/**
	 * An UpdateHandler built with Handler's no-argument constructor binds to the looper of the
	 * thread running this constructor, so notifyUpdate work runs on that thread.
	 */
	private Handler handler = null;
	private DownloadDeleteHelper deleteHelper = new DownloadDeleteHelper(
			this);
	private DownloadStateListener downloadListener = new CallGroupEditorListener(
			this);
	private LinearLayout playLayout;
	DownloadTask2 currentTask;
	/**
	 * Chooses between MV and song services in the constructor and in loadTasks.
	 */
	private boolean isMvMode;

	public DownloadListView(Context context, boolean mvFlag) {
		this.context = context;
		this.isMvMode = mvFlag;
		LayoutInflater inflater = LayoutInflater.from(this.context);
		rootView = inflater.inflate(R.layout.v4_localmanage_viewpager_layout,
				null);

		// Created before anything that could lead to a notifyUpdate call.
		handler = new UpdateHandler(this);
		playLayout = (LinearLayout) rootView.findViewById(R.id.play_layout);
		playLayout.setVisibility(View.GONE);
		rootView.findViewById(R.id.page_scrollview);
		listView = (ListView) rootView.findViewById(R.id.my_viewpage_list);

		stateView = new FooterView(rootView, FooterType.Download);
		listView.setOnItemClickListener(new ItemClickListener2(this));
		// startNextTask returns the service instance used for every later enqueue, cancel and
		// select. loadTasks and the helpers check it for null.
		if (isMvMode) {
			downloadService = DownloadMvMgrService.startNextTask();
		} else {
			downloadService = DownloadMgrService.startNextTask();
		}

		receiver = DownloadMgrServiceProxy.getInstance();
		receiver.setListener(downloadListener);
		// An empty list is assigned before loadTasks, so taskList is non-null even when loadTasks
		// finds no service and leaves the field as it is.
		taskList = new ArrayList<DownloadTask2>();
		// Registered once on the application context for "task_change" broadcasts, using the
		// shared proxy instance.
		registerProxy(this.context, receiver);
		loadTasks();
		if (taskList != null) {
			adapter = new DownloadAdapter(this.context, taskList);
			adapter.setDeleteListener(deleteHelper);
			listView.setAdapter(adapter);
			// The list height is measured once the adapter is set. The state view then shows
			// either the empty state or the list, depending on the item count.
			int listViewHeight = ViewUtils.setListViewHeight(listView);
			adapter.setListHeight(listViewHeight);
			if (adapter.getCount() == 0) {
				stateView.showNoDataInstead(listView);
			} else {
				stateView.showContentInstead(listView);
			}
		} else {
			stateView.showNoDataInstead(listView);
		}
	}

	/**
	 * Registers the shared proxy once on the application context, for this page and the
	 * downloaded MV page alike.
	 */
	static void registerProxy(Context context, DownloadMgrServiceProxy proxy) {
		// Every Activity context in a process returns the same application context, so only the
		// first call registers. A call with a different application context replaces proxyContext
		// and registers again.
		Context appContext = context.getApplicationContext();
		if (proxyContext != appContext) {
			proxyContext = appContext;
			appContext.registerReceiver(proxy, new IntentFilter("task_change"));
		}
	}

	public static ConfirmDialog setDeleteDialog(DownloadListView view,
			ConfirmDialog dialog) {
		view.deleteDialog = dialog;
		return dialog;
	}

	public static ConfirmDialog getDeleteDialog(DownloadListView view) {
		return view.deleteDialog;
	}

	public static Context getContext(DownloadListView view) {
		return view.context;
	}

	/**
	 * 恢复任务（置为等待），若没有正在下载的任务则开始第一个等待中的任务
	 */
	static void resumeAndStartNext(DownloadListView owner, AdapterView parent,
			DownloadTask2 task) {
		// Tasks of media type 6 are never enqueued with the service, but the scan below still runs
		// for them.
		if (owner.downloadService != null && task != null
				&& task.getMediaType() != 6) {
			owner.downloadService.enqueueTask(task);
		}
		// Task states are read only after this ViewUtils.sleep call returns, following the enqueue
		// above.
		ViewUtils.sleep(10);
		// The scan covers parent.getCount() positions but reads them from taskList, so taskList is
		// expected to hold at least that many tasks. Any task in state 2 ends the search, and
		// nothing is started.
		int count = parent.getCount();
		boolean downloading = false;
		for (int i = 0; i < count; i++) {
			if (owner.taskList.get(i).state == 2) {
				downloading = true;
				break;
			}
		}
		// Only when no task is in state 2 is the first task in state 1 selected. For example,
		// states 0, 1, 1 start the second task, while states 1, 2 start none.
		if (!downloading) {
			for (int i = 0; i < count; i++) {
				DownloadTask2 next = owner.taskList.get(i);
				if (next.state == 1) {
					owner.startTask(next);
					return;
				}
			}
		}
	}

	/**
	 * 暂停任务，需要时开始第一个等待中的任务
	 */
	static void pauseAndStartNext(DownloadListView owner, AdapterView parent,
			DownloadTask2 task, boolean startNext) {
		// Cancels with false as the second argument and skips media type 6. Then, only if
		// startNext is true, it selects the first task in state 1, without the state-2 check that
		// resumeAndStartNext makes.
		if (owner.downloadService != null && task != null
				&& task.getMediaType() != 6) {
			owner.downloadService.cancelTask(task, false);
		}
		ViewUtils.sleep(10);
		if (startNext) {
			int count = parent.getCount();
			for (int i = 0; i < count; i++) {
				DownloadTask2 next = owner.taskList.get(i);
				if (next.state == 1) {
					owner.startTask(next);
					return;
				}
			}
		}
	}

	final void startTask(DownloadTask2 task) {
		// Does nothing when either the service or the task is null.
		if (downloadService != null && task != null) {
			downloadService.selectTask(task);
		}
	}

	public final View getView() {
		return rootView;
	}

	/**
	 * 从下载列表中移除某下载任务
	 * 
	 * @param task
	 *            需移除的任务
	 * @return 是否已经移除
	 */
	public static boolean removeTaskFrom(List<DownloadTask2> list,
			DownloadTask2 task) {
		// Matches by task id and media type rather than by reference, and returns right after the
		// first removal, so the shifted indices are never read. A listed task with a null id never
		// matches.
		for (int i = 0; i < list.size(); i++) {
			DownloadTask2 listed = list.get(i);
			if (listed.getTaskId() != null
					&& listed.getTaskId().equals(task.getTaskId())
					&& listed.getMediaType() == task
							.getMediaType()) {
				list.remove(listed);
				return true;
			} else {
				continue;
			}
		}
		return false;
	}
	
	public final void removeCompletedTask(){
		// Removes at most one task per call: the first one in state 5. The loop breaks before
		// anything is removed, so the for-each iterator is not used after the list changes.
		boolean found = false;
		DownloadTask2 completed = null;
		for (DownloadTask2 task : taskList) {
			if (task.state == 5) {
				found = true;
				completed = task;
				break;
			}
		}
		if (found) {
			removeTaskFrom(taskList, completed);
		}
	}

	/**
	 * 加载下载数据
	 * 
	 * @return 是否获取到下载列表
	 */
	private boolean loadTasks() {
		// Without a service, the mode's service is started and false is returned; taskList is left
		// as it was.
		if (downloadService != null) {
			List<DownloadTask2> serviceTasks = downloadService.getTaskList();
			// A new list replaces taskList, leaving out tasks in state 5. For example, service
			// states 1, 5, 2 give a list of two tasks.
			taskList = new ArrayList<DownloadTask2>();
			if (serviceTasks != null) {
				for (int i = 0; i < serviceTasks.size(); i++) {
					DownloadTask2 task = serviceTasks.get(i);
					if (task.state != 5) {
						taskList.add(task);
					}
				}

				// Returns true whenever the service returned a list, even an empty one. A null
				// list from the service returns false and leaves taskList as the new empty list.
				return true;
			}
		} else {
			Intent service = new Intent(context,
					isMvMode ? DownloadMvMgrService.class : DownloadMgrService.class);
			context.startService(service);
		}
		return false;
	}

	public final void notifyUpdate() {
		// Does nothing before the adapter exists. Otherwise it posts what=1, so the refresh runs
		// on the handler's thread whichever thread calls this method.
		if (adapter != null) {
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
		}
	}

}
