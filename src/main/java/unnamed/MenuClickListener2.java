/*
 * Clicking the swipe row opens the music box list through the shared static handler, but only
 * while the row's action buttons are closed.
 */
package unnamed;

import android.view.View;

final class MenuClickListener2 implements View.OnClickListener {
	private SwipeMenuTouchListener2 swipeMenu;

	MenuClickListener2(SwipeMenuTouchListener2 swipeMenu) {
		this.swipeMenu = swipeMenu;
	}

	@Override
	public void onClick(View v) {
		if (!swipeMenu.menuOpen) {
			SwipeMenuTouchListener2.actionHandler.openMusicboxList();
		}
	}
}
