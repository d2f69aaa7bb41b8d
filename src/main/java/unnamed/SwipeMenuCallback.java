/*
 * Callbacks a list supplies to SwipeMenuTouchListener; each takes a list position.
 */
package unnamed;

public interface SwipeMenuCallback {
	public abstract void onSwipeLeft(int position);

    public abstract void onItemClicked(int position);

	public abstract void onSwipeRight(int position);
}
