package unnamed;

import android.view.View;

/**
 * Handles a tap on a contact's invite button. It sends request 40044 through RequestDispatcher and
 * reports 40044 through ReportManager, then passes the captured position to
 * FriendInviteAdapter.inviteFriend.
 */
final class FriendInviteClickListener implements View.OnClickListener {
	private FriendInviteAdapter adapter;
	private int position;
	
	FriendInviteClickListener(FriendInviteAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		RequestDispatcher.getInstance().request(40044);
		ReportManager.getInstance().report(40044, 0, 2);

		adapter.inviteFriend(position);
	}
}
