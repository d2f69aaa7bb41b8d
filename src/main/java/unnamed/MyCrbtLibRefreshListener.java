/*
 * Action listener tied to one MyCrbtLibActivity, stored at construction; onAction reads the
 * activity's cache helper through its static accessor when one exists.
 */
package unnamed;

import cn.com.wo.v4.activity.MyCrbtLibActivity;

/**
 * 彩铃库刷新监听器
 *
 */
public final class MyCrbtLibRefreshListener implements ActionListener {

	private MyCrbtLibActivity activity;
	
	public MyCrbtLibRefreshListener(MyCrbtLibActivity myCrbtLibActivity) {
		activity = myCrbtLibActivity;
	}

	@Override
	public final void onAction() {
		if (MyCrbtLibActivity.getCacheHelper(activity) != null) {
			MyCrbtLibActivity.getCacheHelper(activity);
		}
	}
}
