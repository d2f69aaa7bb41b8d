/*
 * Each click calls ManageRingGroupActivity.triggerQuery, the same call
 * ManageRingGroupErrorCallback makes after a successful request; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import cn.com.wo.activity.ManageRingGroupActivity;

public final class RingGroupAddClickListener implements View.OnClickListener {
    private ManageRingGroupActivity activity;

    public RingGroupAddClickListener(ManageRingGroupActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ManageRingGroupActivity.triggerQuery(activity);
    }
}
