/*
 * Gates a song menu action behind login. On confirm, it registers the action and song with
 * MenuManager, wrapped in a PlayerActionCallback, and then opens LoginActivity. Cancelling does
 * nothing.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.LoginActivity;

final class LoginGateAction implements ConfirmCallback {
	/**
	 * PlayerActionCallback reads this field to reach the player view.
	 */
	final PlayerView2 view;

	LoginGateAction(PlayerView2 view, MenuItem2 action, MusicItem song) {
		this.view = view;
		this.action = action;
		this.song = song;
	}

	public final void onConfirm() {
		MenuManager.getInstance().configure(new PlayerActionCallback(this),
				action, song);
		Intent intent = new Intent(view.context, LoginActivity.class);
		view.context.startActivity(intent);
	}

	public final void onCancel() {
	}

	private MusicItem song;
	private MenuItem2 action;

}
