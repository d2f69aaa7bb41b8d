/*
 * Ends a pending press on an AbsHorizontalListView. It clears the list's stored pressed runnable,
 * sets touchMode to -1 and unpresses both the item view and the list. The wrapped action runs only
 * if the list data has not changed in the meantime.
 */
package unnamed;

import android.view.View;

import cn.com.wo.hlz.view.AbsHorizontalListView;

public final class ResetPressedRunnable implements Runnable {
	
	private AbsHorizontalListView listView;
	private View view;
	private Runnable action;

	public ResetPressedRunnable(AbsHorizontalListView listView, View view,
			Runnable action) {
		this.listView = listView;
		this.view = view;
		this.action = action;
	}

	@Override
	public void run() {
		AbsHorizontalListView.setPressedRunnable(listView, (Runnable) null);
		listView.touchMode = -1;
		view.setPressed(false);
		listView.setPressed(false);
		// When dataChanged is set, the action is dropped rather than deferred.
		if (!listView.dataChanged) {
			action.run();
		}
	}
}
