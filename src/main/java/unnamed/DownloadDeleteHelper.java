/*
 * Shows a confirmation dialog before a download task is deleted. showDeleteConfirm reads the task
 * at the given position, casting the position to int, and builds a new ConfirmDialog that it
 * stores on the DownloadListView. It then configures and shows that dialog through the view's
 * getter, with a SelectItemCallback for the same position as its listener.
 */
package unnamed;

import java.util.List;

/**
 * 删除任务类
 */
public class DownloadDeleteHelper {
	public final DownloadListView listView;

	public DownloadDeleteHelper(DownloadListView listView) {
		this.listView = listView;
	}

	public void showDeleteConfirm(long position, final List list) {
		DownloadTask2 task = (DownloadTask2) list.get((int) position);
		StringBuffer content = new StringBuffer();
		content.append("是否删除下载任务《").append(task.songName).append("》？");
		DownloadListView.setDeleteDialog(this.listView, new ConfirmDialog(DownloadListView.getContext(this.listView)));
		DownloadListView.getDeleteDialog(this.listView).setTitle("删除下载");
		DownloadListView.getDeleteDialog(this.listView).setPositiveText("确定");
		DownloadListView.getDeleteDialog(this.listView).setNegativeText("取消");
		DownloadListView.getDeleteDialog(this.listView).setMessageText(content.toString());
		DownloadListView.getDeleteDialog(this.listView).applyCancelBehavior();
		DownloadListView.getDeleteDialog(this.listView).setListener(new SelectItemCallback(this, position));
		DownloadListView.getDeleteDialog(this.listView).show();
	}

}
