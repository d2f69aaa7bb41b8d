/*
 * Calls showPicker on ManageRingGroupMemberActivity on each click of the attached view; the view
 * argument of the click is not used.
 */
package unnamed;

import android.view.View;

import cn.com.wo.activity.ManageRingGroupMemberActivity;

public final class MemberRetryClickListener implements View.OnClickListener {
    private ManageRingGroupMemberActivity activity;

    public MemberRetryClickListener(ManageRingGroupMemberActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showPicker();
    }
}
