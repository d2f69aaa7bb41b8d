/*
 * On every global layout pass, hands the banner gallery's current width to the adapter's
 * setSelectedIndex.
 */
package unnamed;

import android.view.ViewTreeObserver;

final class LayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	private BoardDetailFragment2 fragment;

	LayoutListener(BoardDetailFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout() {
		this.fragment.subjectAdapter
				.setSelectedIndex(this.fragment.subjectGallery.getWidth());
	}
}
