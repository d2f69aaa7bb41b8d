/*
 * Runnable that SonglistScrollListener posts to scroll the detail page's scroll view fully to the
 * bottom.
 */
package unnamed;

import android.widget.ScrollView;

import cn.com.wo.v4.activity.SonglistDetailActivity;

/**
 * 滚动到底部的任务
 * 
 * 
 */
final class SonglistScrollToEndRunnable implements Runnable {

	private SonglistScrollListener owner;

	SonglistScrollToEndRunnable(SonglistScrollListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		SonglistDetailActivity.getScrollView(owner.activity).fullScroll(ScrollView.FOCUS_DOWN);
	}
}
