/*
 * Keeps the owner's task list in step with its currentTask as download events arrive, then asks
 * the owner to redraw. Add skips a task already present, remove drops it, a current-task change
 * pulls the active task from the download service, and completion clears finished tasks.
 */
package unnamed;

import com.iflytek.download.BaseDownloadService;

final class CallGroupEditorListener implements DownloadStateListener {
	private DownloadListView owner;

	CallGroupEditorListener(DownloadListView downloadListView) {
		this.owner = downloadListView;
	}

	@Override
	public final void onTaskAdded() {
		// Duplicates are found with isSameItem, so a matching task leaves both the list and the
		// view untouched.
		if (this.owner.currentTask != null) {
			for(int i =0;i<owner.taskList.size();i++){
				if((owner.currentTask.isSameItem(owner.taskList.get(i)))){
					return;
				}
			}	
			this.owner.taskList.add(this.owner.currentTask);
			owner.notifyUpdate();
		}
	}

	@Override
	public final void onTaskRemoved() {
		if (this.owner.currentTask != null) {
			owner.removeTaskFrom(owner.taskList, this.owner.currentTask);
			owner.notifyUpdate();
		}
	}

	@Override
	public final void onCurrentTaskChanged() {
		if (owner.downloadService != null && owner.taskList != null) {
			BaseDownloadService service = owner.downloadService;
			this.owner.currentTask = service.getActiveTask();
			this.owner.notifyUpdate();
		}
	}

	@Override
	public final void onUpdate() {
		this.owner.notifyUpdate();
	}

	@Override
	public final void onRefresh() {
		owner.notifyUpdate();
	}

	@Override
	public final void onTaskCompleted() {
		owner.removeCompletedTask();
		owner.notifyUpdate();
	}
}
