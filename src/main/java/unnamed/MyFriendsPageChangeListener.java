/*
 * Tab selection listener for MyFriendsActivity. It moves the view pager to the chosen tab, and
 * only when the tab differs from the current page it sends a request and a report.
 */
package unnamed;

import cn.com.wo.v4.activity.MyFriendsActivity;

/**
 * The Class MyFriendsPageChangeListener. 页面改变的监听
 *
 *
 */
public final class MyFriendsPageChangeListener implements OnTabSelectListener {
	private MyFriendsActivity activity;

	/**
	 * Instantiates a new my friends page change listener.
	 *
	 * @param activity             the activity
	 */
	public MyFriendsPageChangeListener(MyFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTabSelected(int position) {
		// Reselecting the page already shown sends nothing. Tab 0 and tab 1 each send their own
		// code, and other positions only move the pager.
		if (MyFriendsActivity.getViewPager(activity).getCurrentItem() != position) {
			switch (position) {
			case 0:
				RequestDispatcher.getInstance().request(40042);
				ReportManager.getInstance().report(40042, 0, 2);
				break;
			case 1:
				RequestDispatcher.getInstance().request(40043);
				ReportManager.getInstance().report(40043, 0, 2);
				break;
			default:
				break;
			}
		}
		MyFriendsActivity.getViewPager(activity).setCurrentItem(position);
	}
};
