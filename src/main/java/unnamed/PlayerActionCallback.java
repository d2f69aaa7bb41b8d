/*
 * Routes a menu action to the matching player operation through the parent LoginGateAction's view.
 * Cbrt orders a ringtone, Download downloads the playing song, Share runs the song action and
 * OrderPackage opens MyOrderActivity. Vote and any other action do nothing, and the song argument
 * is not read.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.MyOrderActivity;

final class PlayerActionCallback implements MenuItemListener {

	private LoginGateAction parent;

	PlayerActionCallback(LoginGateAction parent) {
		this.parent = parent;
	}

	public final void onMenuSelected(MenuItem2 action, MusicItem song) {
		if (action == MenuItem2.Cbrt) {
			PlayerView2.orderRingtone(parent.view);
		} else if (action == MenuItem2.Download) {
			PlayerView2.downloadPlayingSong(parent.view);
		} else if (action == MenuItem2.Share) {
			PlayerView2.runSongAction(parent.view);
		} else if (action == MenuItem2.Vote) {
			// nothing to do for votes
		} else if (action == MenuItem2.OrderPackage) {
			Intent intent = new Intent(parent.view.context,
					MyOrderActivity.class);
			parent.view.context.startActivity(intent);
		}
	}
}
