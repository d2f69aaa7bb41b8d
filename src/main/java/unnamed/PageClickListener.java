/*
 * Click handler that has BoardDetailFragment request its board list again, ignoring double clicks.
 */
package unnamed;

import android.view.View;

final class PageClickListener implements View.OnClickListener {
	private BoardDetailFragment page;

	PageClickListener(BoardDetailFragment fragment) {
		super();
		this.page = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!ViewUtils.isDoubleClick()) {
			this.page.requestBoardList();
		}
	}
}
