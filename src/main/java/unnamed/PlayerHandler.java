/*
 * For message 1, shows msg.obj as toast text on the controller's context, and every other message
 * code is ignored; msg.obj must be a String or the cast fails.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.com.wo.v4.player.PlayerController;

public final class PlayerHandler extends Handler {
	private PlayerController controller;

	public PlayerHandler(PlayerController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		String songName;

		switch (msg.what) {
		case 1:
			songName = ((String) msg.obj);
			ToastHelper.show(PlayerController.getContext(this.controller),
					songName);
			break;
		}
	}
}
