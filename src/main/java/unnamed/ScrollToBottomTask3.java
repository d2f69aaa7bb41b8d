package unnamed;

import android.view.View;

/**
 * Posted by BoardScrollListener; scrolls the fragment's outer scroll view fully down.
 */
final class ScrollToBottomTask3 implements Runnable {

	private BoardScrollListener listener;

	ScrollToBottomTask3(BoardScrollListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.fragment.scrollView.fullScroll(View.FOCUS_DOWN);
	}
}
