/*
 * Receives the result of the group query and rebuilds ManageCallGroupActivity's group list through
 * that activity's static accessors. Every callback first returns if the activity check reports the
 * screen as dead, so views of a finished screen are not touched. Only onSuccess does any further
 * work.
 */
package unnamed;

import cn.com.wo.activity.ManageCallGroupActivity;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.CallerGroupQryResult;

import com.iflytek.application.WoApplication;

import java.util.List;

/**
 * 来电分组管理界面的分组数据查询回调处理器。
 */
public final class ManageCallGroupQueryCallback implements RequestCallback {
	/** 分组管理界面 */
	private ManageCallGroupActivity activity = null;
	
	public ManageCallGroupQueryCallback(ManageCallGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIdle() {
		if (WoApplication.isActivityDead(activity)) {
			return;
		}
	}

	@Override
	public void onSuccess(BaseResult callback) {
		if (WoApplication.isActivityDead(activity)) {
			return;
		}
		
		CallerGroupQryResult result = (CallerGroupQryResult) callback;
		List<CallerGroupQryResult.Group> groups = result.getList();
		
		// 刷新数据列表
		if (ManageCallGroupActivity.getSwipeMenu(activity) != null) {
			ManageCallGroupActivity.getSwipeMenu(activity).reset();
		}
		// Any open swipe menu is reset and the old items are cleared before refreshAdapter is
		// given the new groups.
		ManageCallGroupActivity.getAdapter(activity).clearItems();
		
		CommonUtils.refreshAdapter(
				ManageCallGroupActivity.getStatusView(activity), 
				ManageCallGroupActivity.getAdapter(activity), 
				groups);
		ManageCallGroupActivity.getAdapter(activity).notifyDataSetChanged();
		
		// 设置分组列表高度
		int height = ViewUtils.setListViewHeight(ManageCallGroupActivity.getGroupList(activity));
		
		// The list height is measured after the data change and then handed to the adapter.
		ManageCallGroupActivity.getAdapter(activity).setListHeight(height);

		// 根据列表中是否有数据进行不同的显示
		
		ManageCallGroupActivity
			.getStatusView(activity)
				.showContentInstead(ManageCallGroupActivity.getGroupList(activity));
		
		// The content view is shown first and is replaced by the no-data view only when the
		// adapter count is 0, so an empty result ends in the no-data state.
		if (ManageCallGroupActivity.getAdapter(activity).getCount() == 0) {
			ManageCallGroupActivity
				.getStatusView(activity)
					.showNoDataInstead(ManageCallGroupActivity.getGroupList(activity));
		}
		
		// postInvalidate asks for a redraw of the whole window.
		this.activity.getWindow().getDecorView().postInvalidate();
	}

	@Override
	public void onFailure(String msg) {
		if (WoApplication.isActivityDead(activity)) {
			return;
		}
		
	}

	@Override
	public void onFinished() {
		if (WoApplication.isActivityDead(activity)) {
			return;
		}
	}

}
