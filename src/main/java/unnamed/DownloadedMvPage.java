package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import cn.com.wo.v45.video.VideoViewActivity;

import com.iflytek.download.BaseDownloadService;
import com.iflytek.download.DownloadMvMgrService;
import com.iflytek.womusicclient.R;
import com.iflytek.womusicclient.download.DownloadMgrServiceProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Page listing downloaded MVs (tasks with state 5). Tapping a row plays the MV, and the swipe menu
 * deletes it after confirmation.
 */
public final class DownloadedMvPage {

	private View rootView;

	private SwipeMenuTouchListener swipeMenu;

	DownloadedSongAdapter adapter;

	FooterView emptyView; 

	Context context; 

	ListView listView; 
	// 已下载完成的任务列表 downloaded tasks
	List<DownloadTask2> tasks = null;

	// 下载服务 download service
	BaseDownloadService downloadService = null; 
	// 确认对话框 layout for the confirmation dialog box
	private ConfirmDialog confirmDialog = null; 
	// Use for handling msg
	private Handler	handler	= null;

	// 当前任务 current task
	DownloadTask2 pendingTask;

	private DownloadMgrServiceProxy	downloadProxy;

	/**
	 * Created at field initialization, so it exists before the constructor hands it to the proxy.
	 */
	private DownloadStateListener downloadListener = new MvDownloadStateListener(this);

	public DownloadedMvPage(Context context) {
		this.context = context;
		rootView = LayoutInflater.from(context).inflate(R.layout.v46_mv_downloaded_layout,	null);

		// Use for handling msg
		handler = new ListRefreshHandler(this);

		listView = ((ListView) rootView.findViewById(R.id.my_viewpage_list));
 
		// 判断是否显示空布局
		emptyView = new FooterView(rootView,
				FooterType.MvDownload);
		emptyView.setActionClickListener(new ResultCloseListener(this));

		// When this is null, loadDownloadedTasks starts DownloadMvMgrService and fetches it again
		// on later loads.
		downloadService = DownloadMvMgrService.startNextTask();

		// 初始化下载管理器
		downloadProxy = DownloadMgrServiceProxy.getInstance();

		// 设置下载管理的回调
		downloadProxy.setListener(downloadListener);

		tasks = new ArrayList<DownloadTask2>();

		// The proxy receives the "task_change" broadcasts.
		DownloadListView.registerProxy(context, downloadProxy);
		
		// Tasks are loaded before the first updateView. setupSwipeMenu runs last, so that
		// updateView skips reset().
		loadDownloadedTasks();

		updateView();

		setupSwipeMenu();
	}

	/**
	 * Removes a task that matches a given task from a list of tasks.
	 *
	 * @param tasks The list of tasks to search through for a matching task.
	 * @param task The task to match against the list of tasks.
	 * @return True if the task was found and removed from the list, false otherwise.
	 */
	public static boolean removeMatchingTask(List<DownloadTask2> tasks, DownloadTask2 task) {
		boolean result = false;

		for (int i = 0; i < tasks.size(); i++) {
			DownloadTask2 listedTask = tasks.get(i);

			if (listedTask.getTaskId() != null && listedTask.getTaskId().equals(task.getTaskId())
					&& listedTask.getMediaType() == task.getMediaType()) {
				tasks.remove(listedTask);

				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Updates the view by setting the adapter to the list view and showing
	 * a message to the user if the list of items is empty.
	 */
	final void updateView() {
		if (tasks != null && !tasks.isEmpty()) {

			adapter = new DownloadedSongAdapter(context);
			listView.setAdapter(adapter);

			if (swipeMenu != null)
				swipeMenu.reset();

			adapter.setItems(tasks);

			// 判断是否显示空布局
			if (adapter.getCount() == 0)
				emptyView.showNoDataInstead(listView);
			else {
				emptyView.showContentInstead(listView);
			}
		} else {
			emptyView.showNoDataInstead(listView);
		}
	}

	/**
	 * 加载下载完成的任务列表 loadDownloadedTasks
	 *
	 * @return boolean value. Returns true if the service returned a task list.
	 */
	final boolean loadDownloadedTasks() {
		boolean result = false;

		if (downloadService == null)
			downloadService = DownloadMvMgrService.startNextTask();

		if (downloadService != null) {
			List<DownloadTask2> downloadTasks = downloadService.getTaskList();
			tasks = new ArrayList<DownloadTask2>();

			if (downloadTasks != null) {
				for (int i = 0; i < downloadTasks.size(); i++) {
					DownloadTask2 task = downloadTasks.get(i);
					if (task.state == 5)
						tasks.add(task);
				}
				result = true;
			}
		} else {
			Intent intent = new Intent(context,
					DownloadMvMgrService.class);
			context.startService(intent);
		}
		return result;
	}

	/**
	 * Sends a message to refresh the list view.
	 * If the adapter is null, the list will not be refreshed.
	 */
	public final void requestRefresh() {
		if (adapter != null) {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	}

	/**
	 * Plays an MV by the given position and list of tasks.
	 *
	 * @param position The position of the task in the list of tasks.
	 * @param tasks The list of tasks.
	 */
	public final void playMv(long position, List tasks) {
		DownloadTask2 task = (DownloadTask2) tasks.get((int) position);
		
		LocalSong song = new LocalSong();
		song.setSongName(task.getName());
		song.setSinger(task.singer);
		song.setUrl(task.url);
		song.setFileItemPath(task.url);
		song.setAlbumPicUrl(task.albumPicUrl);
		song.setUrl(task.url);
				

		Intent iVideo = new Intent(context, VideoViewActivity.class);
		Bundle videoBundle = new Bundle();
		videoBundle.putSerializable("mv_info", song);
		iVideo.putExtras(videoBundle);
		context.startActivity(iVideo);
	}

	/**
	 * Removes a completed task from the list of tasks.
	 */
	public final void removeCompletedTask() {
		boolean found = false;
		DownloadTask2 task = null;
		
		for (Iterator<DownloadTask2> taskIterator = tasks.iterator(); (found != true
				&& taskIterator.hasNext()); ) {
			
			task = taskIterator.next();
			// The loop stops on the first match, so task keeps that element.
			found = (task.state == 5);
		}

		if (found) {
			removeMatchingTask(tasks, task);
		}
	}

	/**
	 * Prompts the user to confirm whether to delete a local MV.
	 *
	 * @param position The position of the MV in the list of tasks.
	 * @param tasks The list of tasks.
	 */
	public final void confirmDelete(long position, List tasks) {
		DownloadTask2 task = (DownloadTask2) tasks.get((int) position);

		StringBuffer stringBuffer = new StringBuffer().append("是否删除本地MV《")
				.append(task.songName).append("》？");
		confirmDialog = new ConfirmDialog(context);
		confirmDialog.setTitle("删除MV");
		confirmDialog.setPositiveText("确定");
		confirmDialog.setNegativeText("取消");
		confirmDialog.setMessageText(stringBuffer.toString());

		confirmDialog.applyCancelBehavior();

		confirmDialog.setListener(new DeleteConfirmListener2(this, position));
		confirmDialog.show();
	}

	/**
	 * Reloads the list of tasks and updates the view.
	 */
	public final void reloadTasks() {
		loadDownloadedTasks();
		updateView();
	}

	/**
	 * Gets the root view for this page.
	 *
	 * @return The root view for this page.
	 */
	public final View getRootView() {
		return rootView;
	}

	/**
	 * Sets up the swipe menu
	 */
	public final void setupSwipeMenu() {
		// setup swipe menu
		swipeMenu = new SwipeMenuTouchListener(listView,
				new DownloadSwipeCallback(this), (Activity) context);

		swipeMenu.setMode(SwipeMenuTouchListener.MODE_SINGLE);
		swipeMenu.setLeftLabel("删除");
		swipeMenu.setLeftBgRes(R.drawable.v41_swiper_menu_item_bk_red_unpress);
		// Unlike LocalMusicPage, the pressed background differs from the normal one.
		swipeMenu.setDeleteBgRes(R.drawable.v41_swiper_menu_item_bk_red_onpress);
		swipeMenu.setLeftTextColor(Color.parseColor("#ffffff"));

		// set listener
		listView.setOnTouchListener(swipeMenu);
	}
}
