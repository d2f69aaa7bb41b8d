/*
 * Holds the list position of a row waiting to be dismissed. compareTo orders larger positions
 * first, so 5 sorts before 2.
 */
package unnamed;

import android.view.View;

final class DismissPosition implements Comparable {

	public int position;
	public DismissPosition(SwipeMenuTouchListener owner, int pos, View view) {
		super();
		position = pos;
	}

	@Override
	public final int compareTo(Object other) {
		return ((DismissPosition) other).position - position;
	}		

}
