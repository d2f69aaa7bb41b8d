/*
 * Forwards each ViewPager page selection, with its index, to MyDIYActivity.updateTabs;
 * onPageSelected is the only method it overrides.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import cn.com.wo.v4.activity.MyDIYActivity;

public final class MyDIYPageChangeListener extends
		ViewPager.SimpleOnPageChangeListener {
	
	private MyDIYActivity activity;

	public MyDIYPageChangeListener(MyDIYActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int index) {
		MyDIYActivity.updateTabs(activity, index);
	}
}
