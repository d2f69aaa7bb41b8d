/*
 * Applies the chosen group name to the owning activity, then issues request 18251 and reports that
 * same code with arguments 1 and 1.
 */
package unnamed;

import cn.com.wo.activity.ManageCbrtGroupActivity;

/**
 * 描述: 操作处理类
 */

public class CbrtGroupActionHandler {
	
	/**
	 * 所属Activity
	 */
	
	public final ManageCbrtGroupActivity activity;
	
	public CbrtGroupActionHandler(ManageCbrtGroupActivity activity) {
		this.activity = activity;
	}
	
	public void handleAction(String groupName) {
		ManageCbrtGroupActivity.updateGroup(activity, groupName);
		RequestDispatcher.getInstance().request(18251);
		ReportManager.getInstance().report(18251, 1, 1);
	}
}
