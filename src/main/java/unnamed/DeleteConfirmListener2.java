package unnamed;

/**
 * This class is a delete confirm listener.
 * It is used to delete the item when the user confirms.
 */
final class DeleteConfirmListener2 implements ConfirmCallback {
	private DownloadedMvPage page;
	private long position;
	
	/**
	 * constructs a delete confirm listener.
	 * 
	 * @param downloadedMvPage the page that the confirm dialog is being shown on.
	 * @param mPosition the position of the item that is being deleted.
	 */
	DeleteConfirmListener2(DownloadedMvPage downloadedMvPage,
			long mPosition) {
		page = downloadedMvPage;
		position = mPosition;
	}
	
	/**
	 * This method is called when the user confirms the deletion.
	 * It deletes the item from the download service, reloads the tasks and updates the view.
	 */
	@Override
	public final void onConfirm() {

		// The position is resolved against the current tasks list at confirm time, so it must
		// still be in range.
		DownloadTask2 task = page.tasks.get((int) position);

		if (page.downloadService != null && task != null) {

			// Removes the task in the service, then reloads from the service and rebuilds the
			// view. Without a service, nothing happens.
			page.downloadService.removeTaskByName(task);

			page.loadDownloadedTasks();
			page.updateView();
		}
	}
	
	/**
	 * This method is called when the user cancels the delete operation.
	 * It does nothing.
	 */
	@Override
	public final void onCancel() {
	}
}
