/*
 * Scrolls the subject page's scroll view to its bottom. SubjectScrollListener posts it, and it
 * reaches the activity through that listener.
 */
package unnamed;

import android.widget.ScrollView;

import cn.com.wo.activity.SubjectDetailActivity;

final class SubjectFullScrollTask implements Runnable{
		
	private SubjectScrollListener listener;
	
	SubjectFullScrollTask(SubjectScrollListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final  void run() {
		SubjectDetailActivity.getScrollView(listener.activity).fullScroll(ScrollView.FOCUS_DOWN);
	}
	
}
