package unnamed;

/**
 * Told by DownloadMgrServiceProxy what a "task_change" broadcast of a download service said. The
 * current-task call comes first for every broadcast, then the one for its change type.
 */
public interface DownloadStateListener {
	/** The service's active task (the last one added or removed) may have changed. */
	void onCurrentTaskChanged();

	/** Type 1: a task was removed. */
	void onTaskRemoved();

	/** Type 2: a task was added. */
	void onTaskAdded();

	/** Type 3: a task changed its state. */
	void onUpdate();

	/** Type 5: a task completed. */
	void onTaskCompleted();

	/** Any other type, such as a progress step (4). */
	void onRefresh();
}
