/*
 * Shrinks the top spacer as the page scrolls: its height is headerHeight minus the scroll offset,
 * floored at zero. With headerHeight 120, y 50 gives 70 and y 200 gives 0.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * 滚动到顶部时占位空间的缩小
 *
 */
final class ScrollSpacerListener implements IndexCallback {
	private SongMenuPage panel;

	ScrollSpacerListener(SongMenuPage panel) {
		this.panel = panel;
	}

	@Override
	public void onIndex(int y) {
		int spaceHeight = panel.headerHeight - y;
		if (spaceHeight < 0) spaceHeight = 0;
		ViewGroup.LayoutParams params = panel.blankView.getLayoutParams();
		params.height = spaceHeight;
		panel.blankView.setLayoutParams(params);
	}
}
