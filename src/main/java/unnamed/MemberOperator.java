/*
 * Passes a ring id to ManageRingGroupMemberActivity.updateGroup with action code 2 and the
 * activity's own group id, then sends code 18232 to RequestDispatcher and ReportManager.
 */
package unnamed;

import cn.com.wo.activity.ManageRingGroupMemberActivity;

public class MemberOperator {
    public final ManageRingGroupMemberActivity activity;

    public MemberOperator(ManageRingGroupMemberActivity activity) {
        this.activity = activity;
    }

    public void deleteMember(String ringId) {
        this.activity.updateGroup(2, ManageRingGroupMemberActivity.getGroupId(this.activity),
                ringId);
        RequestDispatcher.getInstance().request(18232);
        ReportManager.getInstance().report(18232, 1, 1);
    }
}
