/*
 * Starts a refresh by setting the activity's loading flag before triggerQuery, so
 * DefaultGroupCallback takes its refresh path.
 */
package unnamed;

import cn.com.wo.activity.ManageCbrtDefaultGroupActivity;

public final class DefaultGroupRefreshListener implements Action {
	private ManageCbrtDefaultGroupActivity activity;
	
	public DefaultGroupRefreshListener(ManageCbrtDefaultGroupActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void execute() {
        ManageCbrtDefaultGroupActivity.setLoading(activity, true);
        ManageCbrtDefaultGroupActivity.triggerQuery(activity);
    }

}
