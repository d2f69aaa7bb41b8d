/*
 * Forwards list item clicks to the swipe callback only while no row menu is open. It reports
 * touchPosition, recorded at ACTION_DOWN, rather than the clicked position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class SwipeListItemClickListener implements AdapterView.OnItemClickListener {

	private SwipeMenuTouchListener owner;
	
	SwipeListItemClickListener(SwipeMenuTouchListener handler) {
		owner = handler;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
		if (!owner.isOpen) {
				owner.callback.onItemClicked(owner.touchPosition);
		}
	}

}
