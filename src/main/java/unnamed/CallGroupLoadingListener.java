/*
 * Handles the footer's reload button by requesting the keywords again, and ignores taps that
 * ViewUtils reports as double clicks.
 */
package unnamed;

import android.view.View;

final class CallGroupLoadingListener implements View.OnClickListener {
	private CallGroupPresenter presenter;

	CallGroupLoadingListener(CallGroupPresenter callGroupPresenter) {
		presenter = callGroupPresenter;
	}

	@Override
	public final void onClick(View v) {
		if (!ViewUtils.isDoubleClick()) {
			presenter.requestKeywords();
		}
	}

}
