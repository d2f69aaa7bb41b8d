/*
 * Posted task that tells the board page's scroll view to do a full scroll with direction 130.
 */
package unnamed;

final class ScrollToBottom implements Runnable {
	private ScrollStateListener listener;

	ScrollToBottom(final ScrollStateListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.fragment.scrollView.fullScroll(130);
	}
}
