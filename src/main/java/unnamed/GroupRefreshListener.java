/*
 * Starts a refresh by setting the activity's loaded flag before triggerQuery, so GroupCallback
 * takes its refresh path.
 */
package unnamed;

import cn.com.wo.activity.ManageCbrtGroupActivity;

public final class GroupRefreshListener implements Action {
	
	private ManageCbrtGroupActivity activity;
	
	public GroupRefreshListener(ManageCbrtGroupActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void execute() {
        ManageCbrtGroupActivity.setLoaded(activity, true);
        ManageCbrtGroupActivity.triggerQuery(activity);
    }
}
