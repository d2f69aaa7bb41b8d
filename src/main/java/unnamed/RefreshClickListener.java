/*
 * Reload handler for the board page's status footer: outside a double click, it reruns the content
 * request through reloadData.
 */
package unnamed;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	private BoardDetailFragment2 fragment;

	RefreshClickListener(BoardDetailFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!ViewUtils.isDoubleClick()) {
			this.fragment.reloadData();
		}
	}
}
