/*
 * Copies a scroll report onto the subject page. It jumps the scroll view to the reported offset,
 * then queues a full scroll to the bottom that runs later from the view's message queue.
 */
package unnamed;

import cn.com.wo.activity.SubjectDetailActivity;

/**
 * 用于同步滚动的状态回调
 */
public final class SubjectScrollListener implements ScrollPositionListener{

	final SubjectDetailActivity activity;
	
	public SubjectScrollListener(SubjectDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onScrollChanged(boolean toBottom, int scrollY) {
		SubjectDetailActivity.getScrollView(activity).scrollTo(0, scrollY);
		SubjectDetailActivity.getScrollView(activity).post(new SubjectFullScrollTask(this));
	}
}
