/*
 * On click, re-runs the group query without setting the loaded flag, so GroupCallback handles it
 * as a first load.
 */
package unnamed;

import android.view.View;

import cn.com.wo.activity.ManageCbrtGroupActivity;

public final class GroupRefreshClickListener implements View.OnClickListener {
	
	private ManageCbrtGroupActivity activity;

    public GroupRefreshClickListener(ManageCbrtGroupActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		ManageCbrtGroupActivity.triggerQuery(activity);
	}
	
}
