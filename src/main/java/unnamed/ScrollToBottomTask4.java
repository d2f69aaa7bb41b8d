/*
 * Posted by ScrollCallback, this task scrolls the favorites scroll view fully down when it runs.
 */
package unnamed;

final class ScrollToBottomTask4 implements Runnable {
	private ScrollCallback owner;

	ScrollToBottomTask4(ScrollCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// 130 is View.FOCUS_DOWN
		this.owner.owner.scrollView.fullScroll(130);
	}
}
