package unnamed;

import java.util.List;

/**
 * 删除任务类
 */
public class DownloadDeleteHelper {
	public final DownloadListView dialog;

	public DownloadDeleteHelper(DownloadListView p) {
		this.dialog = p;
	}

	/**
	 * The position is a list index. It is cast to int and must still be inside the list, or get()
	 * throws.
	 */
	public void showDeleteConfirm(long position, final List list) {
		DownloadTask2 task = (DownloadTask2) list.get((int) position);
		StringBuffer content = new StringBuffer();
		content.append("是否删除下载任务《").append(task.songName).append("》？");
		// A new ConfirmDialog is built for every request and replaces the one stored on the view.
		// Confirmation passes the same position on to SelectItemCallback.
		DownloadListView.setTaskHolder(this.dialog, new ConfirmDialog(DownloadListView.getContext(this.dialog)));
		DownloadListView.getTaskHolder(this.dialog).setTitle("删除下载");
		DownloadListView.getTaskHolder(this.dialog).setPositiveText("确定");
		DownloadListView.getTaskHolder(this.dialog).setNegativeText("取消");
		DownloadListView.getTaskHolder(this.dialog).setMessageText(content.toString());
		DownloadListView.getTaskHolder(this.dialog).applyCancelBehavior();
		DownloadListView.getTaskHolder(this.dialog).setListener(new SelectItemCallback(this, position));
		DownloadListView.getTaskHolder(this.dialog).show();
	}

}
