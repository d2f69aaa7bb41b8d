/*
 * Each click hands off to ManageRingGroupActivity.showAddGroupDialog; the listener keeps no state
 * beyond the activity it was built with.
 */
package unnamed;

import android.view.View;

import cn.com.wo.activity.ManageRingGroupActivity;

public final class RingGroupEditClickListener implements View.OnClickListener {
    private ManageRingGroupActivity activity;

    public RingGroupEditClickListener(ManageRingGroupActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ManageRingGroupActivity.showAddGroupDialog(activity);
    }
}
