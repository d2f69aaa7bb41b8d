/*
 * Posted to the scroll view after a refresh to return the page to its top. It restores the spacer
 * to the full headerHeight, scrolls to 0,0 and moves focus onto the spacer.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ScrollView;

final class ScrollToTopRunnable2 implements Runnable {
	private SongMenuPage panel;

	ScrollToTopRunnable2(SongMenuPage panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.scrollView.fullScroll(ScrollView.FOCUS_UP); // 主动滚到顶部

		ViewGroup.LayoutParams params = panel.blankView.getLayoutParams();
		params.height = panel.headerHeight;
		panel.blankView.setLayoutParams(params);
		panel.scrollView.scrollTo(0, 0);
		// The spacer must be focusable in touch mode, or requestFocus will not give it focus while
		// the user is touching the screen.
		panel.blankView.setFocusable(true);
		panel.blankView.setFocusableInTouchMode(true);
		panel.blankView.requestFocus();
	}
}
