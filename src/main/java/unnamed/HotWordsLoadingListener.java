/*
 * Handles the footer's reload button by requesting the hot words again, and ignores taps that
 * ViewUtils reports as double clicks.
 */
package unnamed;

import android.view.View;

final class HotWordsLoadingListener implements View.OnClickListener {
	private HotWordsPresenter presenter;
	
	HotWordsLoadingListener(HotWordsPresenter hotWordsPresenter) {
		presenter = hotWordsPresenter;
	}
	
	@Override
	public final void onClick(View v) {
		if (!ViewUtils.isDoubleClick()) {
			presenter.requestHotWords();
		}
	}

}
