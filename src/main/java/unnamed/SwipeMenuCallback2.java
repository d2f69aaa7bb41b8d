package unnamed;

import cn.com.wo.activity.ManageCallGroupMemberActivity;

/**
 * Only the single "删除" label of a member row acts: it asks to confirm deleting the member at that
 * position. Clicks and left swipes do nothing.
 */
public final class SwipeMenuCallback2 implements SwipeMenuCallback {
	private ManageCallGroupMemberActivity activity;

	public SwipeMenuCallback2(ManageCallGroupMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSwipeLeft(int position) {
	}

	@Override
	public final void onItemClicked(int position) {
	}

	@Override
	public final void onSwipeRight(int position) {
		this.activity.showDeleteConfirm(position);
	}
}
