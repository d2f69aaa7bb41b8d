/*
 * Maps swipe-menu gestures on a call-group list to the activity's dialogs. A left swipe asks to
 * delete the group at that position, a right swipe edits it, and a tap adds a member to it.
 */
package unnamed;

import cn.com.wo.activity.ManageCallGroupActivity;

public final class ManageCallGroupCallback2 implements SwipeMenuCallback {
	private ManageCallGroupActivity activity;

	public ManageCallGroupCallback2(ManageCallGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSwipeLeft(int position) {
		this.activity.showDeleteGroupDialog(position);
	}

	@Override
	public final void onItemClicked(int position) {
		this.activity.showAddMemberDialog(position);
	}

	@Override
	public final void onSwipeRight(int position) {
		this.activity.showEditGroupDialog(position);
	}
}
