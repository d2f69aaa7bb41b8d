package unnamed;

final class CallGroupEditorListener implements DownloadStateListener {
	private DownloadListView owner;

	CallGroupEditorListener(DownloadListView paramDownloadListView) {
		this.owner = paramDownloadListView;
	}

	@Override
	public final void onAdd() {
		// Adds currentTask only if no entry in taskList is the same task by isSameTask, so the
		// list holds no duplicates.
		if (this.owner.currentTask != null) {
			for(int i =0;i<owner.taskList.size();i++){
				if((owner.currentTask.isSameTask(owner.taskList.get(i)))){
					return;
				}
			}	
			this.owner.taskList.add(this.owner.currentTask);
			owner.notifyUpdate();
		}
	}

	@Override
	public final void onConfirm() {
		if (this.owner.currentTask != null) {
			owner.removeTaskFrom(owner.taskList, this.owner.currentTask);
			owner.notifyUpdate();
		}
	}

	@Override
	public final void onEdit() {
		// Needs both the service and the list. Otherwise currentTask stays unchanged and no update
		// fires.
		if (owner.downloadService != null && owner.taskList != null) {
			DownloadService localDownloadService = owner.downloadService;
			this.owner.currentTask = localDownloadService.getSelectedTask();
			this.owner.notifyUpdate();
		}
	}

	@Override
	public final void onClose() {
		this.owner.notifyUpdate();
	}

	@Override
	public final void onReload() {
		owner.notifyUpdate();
	}

	@Override
	public final void onReset() {
		owner.removeDownloading();
		owner.notifyUpdate();
	}
}
