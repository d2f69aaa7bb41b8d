package unnamed;

/**
 * This class is a listener for the state of the download of a MV.
 * It is used to update the task list in the MV page.
 */
final class MvDownloadStateListener implements DownloadStateListener {
	private DownloadedMvPage page;

	/**
	 * constructs a listener for the state of the download of a MV.
	 * 
	 * @param mvPage the page that this listener is associated with.
	 */
	MvDownloadStateListener(DownloadedMvPage mvPage) {
		page = mvPage;
	}

	/**
	 * Refreshes the page.
	 */
	@Override
	public final void onRefresh() {
		page.requestRefresh();
	}

	/**
	 * Removes the current task from the page's list and refreshes the page.
	 */
	@Override
	public final void onTaskRemoved() {
		// pendingTask is set only by onCurrentTaskChanged. Until then, removal and addition do
		// nothing.
		if (page.pendingTask != null) {

			DownloadedMvPage.removeMatchingTask(page.tasks, page.pendingTask);

			page.requestRefresh();
		}
	}

	/**
	 * Removes a finished task from the page's list and refreshes the page.
	 */
	@Override
	public final void onTaskCompleted() {
		page.removeCompletedTask();
		page.requestRefresh();
	}

	/**
	 * Adds the current task to the list if it is not already in the list.
	 */
	@Override
	public final void onTaskAdded() {
		if (page.pendingTask != null) {
			int size = page.tasks.size();

			// A task that isSameTask matches is not added again, and no refresh is sent.
			for (int i = 0; i < size; i++) {
				if (page.pendingTask.isSameItem(page.tasks.get(i))) {
					return;
				}
			}

			page.tasks.add(page.pendingTask);

			page.requestRefresh();
		}
	}

	/**
	 * This method is called when the current task is changed.
	 */
	@Override
	public final void onCurrentTaskChanged() {
		if (page.downloadService != null && page.tasks != null) {

			// Requires both a service and a task list.
			page.pendingTask = page.downloadService.getActiveTask();

			page.requestRefresh();
		}
	}

	/**
	 * Refreshes the page.
	 */
	@Override
	public final void onUpdate() {
		page.requestRefresh();
	}
}
