/*
 * Scrolls the favorites scroll view to the reported position, then posts a task that later scrolls
 * it fully down.
 */
package unnamed;

final class ScrollCallback implements ScrollPositionListener {
	final MyFavView owner;

	ScrollCallback(MyFavView owner) {
		this.owner = owner;
	}

	@Override
	public final void onScrollChanged(boolean enabled, int position) {
		this.owner.scrollView.scrollTo(0, position);
		this.owner.scrollView.post(new ScrollToBottomTask4(this));
	}
}
