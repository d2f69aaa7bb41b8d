/*
 * When the song list reports a scroll position, moves the page scroll view to that y and then
 * posts a full scroll that runs later on the view's message queue.
 */
package unnamed;

final class ScrollStateListener implements ScrollPositionListener {
	final BoardDetailFragment2 fragment;

	ScrollStateListener(BoardDetailFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onScrollChanged(boolean toBottom, int y) {
		this.fragment.scrollView.scrollTo(0, y);
		this.fragment.scrollView.post(new ScrollToBottom(this));
	}
}
