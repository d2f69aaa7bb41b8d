/*
 * Runnable that SonglistRefreshCallback posts to scroll the detail page's scroll view fully to the
 * bottom once pending layout has run.
 */
package unnamed;

import android.widget.ScrollView;

import cn.com.wo.v4.activity.SonglistDetailActivity;

/**
 * 将scrollview滚到底部的任务
 * 
 * 
 */
final class SonglistRefreshScrollRunnable implements Runnable {

	private SonglistRefreshCallback owner;

	SonglistRefreshScrollRunnable(SonglistRefreshCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		SonglistDetailActivity.getScrollView(owner.activity).fullScroll(ScrollView.FOCUS_DOWN);
	}

}
