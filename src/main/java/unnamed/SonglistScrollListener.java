/*
 * Scroll listener for the songlist detail.
 */
package unnamed;

import cn.com.wo.v4.activity.SonglistDetailActivity;

/**
 * 滚动监听器
 * 
 * 
 */
public final class SonglistScrollListener implements ScrollPositionListener {

	final SonglistDetailActivity activity;
	/**
	 * 构造器
	 * @param activity
	 */
	public SonglistScrollListener(SonglistDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollChanged(boolean isVisible, int truncated) {
		// The scroll view jumps to y = truncated, e.g. 300 pixels, and isVisible is ignored. A
		// full scroll to the bottom is then posted so it runs after that jump.
		SonglistDetailActivity.getScrollView(activity).scrollTo(0, truncated);
		SonglistDetailActivity.getScrollView(activity).post(new SonglistScrollToEndRunnable(this));
	}
	
}
