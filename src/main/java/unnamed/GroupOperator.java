/*
 * Runs group actions against ManageRingGroupActivity: both methods call its static createGroup
 * with an action code (3 here, 2 for renames), then send one shared numeric code to
 * RequestDispatcher and ReportManager. DeleteGroupDialogCallback feeds a group id into
 * createGroup.
 */
package unnamed;

import cn.com.wo.activity.ManageRingGroupActivity;

public class GroupOperator {
    public final ManageRingGroupActivity activity;

    public GroupOperator(ManageRingGroupActivity activity) {
        this.activity = activity;
    }

    public void createGroup(String groupName) {
        ManageRingGroupActivity.createGroup(activity, 3, groupName, "");
        RequestDispatcher.getInstance().request(18223);
        ReportManager.getInstance().report(18223, 1, 1);
    }

    public void renameGroup(String groupId, String groupName) {
        ManageRingGroupActivity.createGroup(activity, 2, groupId, groupName);
        RequestDispatcher.getInstance().request(18222);
        ReportManager.getInstance().report(18222, 1, 1);
    }
}
