/*
 * Drives the player's progress ticks: each message 1 updates progress and then schedules the next
 * tick, so ticking continues for as long as scheduleProgressTick posts another message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.com.wo.v4.player.PlayerController;

public final class PlaybackHandler extends Handler {
	private PlayerController controller;

	public PlaybackHandler(PlayerController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			PlayerController.updateProgress(this.controller);
			PlayerController.scheduleProgressTick(this.controller);
			break;
		}

		super.handleMessage(msg);
	}
}
