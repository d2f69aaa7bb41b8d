package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Routes taps on download rows to an action chosen by the task's state.
 */
final class ItemClickListener2 implements AdapterView.OnItemClickListener {
	private DownloadListView owner;

	ItemClickListener2(DownloadListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapter, View v, int pos, long id) {
		// A double tap is dropped as a whole, including the list refresh at the end.
		if (!ViewUtils.isDoubleClick()) {
			DownloadListView host = this.owner;
			DownloadTask2 task = host.taskList.get(pos);
			if (host.downloadService != null && task != null) {
				// States 1, 2 and 5 are paused (the next waiting task starts except for 1), and 3
				// and 4 are resumed. Any other state does nothing.
				switch (task.state) {
				case 1:
					DownloadListView.pauseAndStartNext(host, adapter, task, false);
					break;
				case 2:
				case 5:
					DownloadListView.pauseAndStartNext(host, adapter, task, true);
					break;
				case 3:
				case 4:
					DownloadListView.resumeAndStartNext(host, adapter, task);
					break;
				default:
					break;
				}
			}

			// Runs whenever the tap is not a double tap, even if the service or task was null.
			this.owner.adapter.notifyDataSetChanged();
		}
	}
}
