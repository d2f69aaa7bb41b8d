package unnamed;

/**
 * Confirm handler for deleting one download task; the row index is fixed when the callback is
 * built.
 */
public final class SelectItemCallback implements ConfirmCallback {
	private DownloadDeleteHelper owner;
	private long itemId;

	public SelectItemCallback(DownloadDeleteHelper owner, long position) {
		this.owner = owner;
		this.itemId = position;
	}

	@Override
	public final void onConfirm() {
		// The stored long is narrowed to an int index into the list view's task list, which may hold
		// a null entry.
		DownloadTask2 task = this.owner.listView.taskList.get((int) this.itemId);
		// Deletes only when the download service is bound and the entry is not null; otherwise
		// confirm does nothing.
		if (this.owner.listView.downloadService != null && task != null) {
			this.owner.listView.downloadService.removeTask(task);
		}
	}

	@Override
	public final void onCancel() {
	}
}
