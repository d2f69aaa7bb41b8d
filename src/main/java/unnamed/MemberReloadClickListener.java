/*
 * Re-runs the member query on ManageRingGroupMemberActivity whenever the attached view is clicked,
 * with no check on whether the activity is still alive.
 */
package unnamed;

import android.view.View;

import cn.com.wo.activity.ManageRingGroupMemberActivity;

public final class MemberReloadClickListener implements View.OnClickListener {
    private ManageRingGroupMemberActivity activity;
    public MemberReloadClickListener(ManageRingGroupMemberActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.queryMembers();
    }
}
