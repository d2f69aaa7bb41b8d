/*
 * On click, re-runs the default-group query without setting the loading flag, so
 * DefaultGroupCallback treats it as a first load.
 */
package unnamed;

import android.view.View;

import cn.com.wo.activity.ManageCbrtDefaultGroupActivity;

public final class DefaultGroupRefreshClickListener implements View.OnClickListener {

	private ManageCbrtDefaultGroupActivity activity;
	
	public DefaultGroupRefreshClickListener(ManageCbrtDefaultGroupActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onClick(View v) {
        ManageCbrtDefaultGroupActivity.triggerQuery(activity);
    }
    
}
