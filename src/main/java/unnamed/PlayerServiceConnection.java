/*
 * Links the player service to a PlayerController. On connect, the binder is cast to PlayerBinder
 * and its service is handed to the controller. On disconnect, progress ticks stop before the
 * controller's service reference is cleared.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.com.wo.v4.player.PlayerController;
import cn.com.wo.v4.player.PlayerService;

public final class PlayerServiceConnection implements ServiceConnection {
	private PlayerController controller;

	public PlayerServiceConnection(final PlayerController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onServiceConnected(final ComponentName componentName,
			final IBinder binder) {
		PlayerController.setPlayerService(this.controller,
				((PlayerBinder) binder).getService());
	}

	@Override
	public void onServiceDisconnected(final ComponentName componentName) {
		this.controller.stopProgressTicks();
		PlayerController.setPlayerService(this.controller, (PlayerService) null);
	}
}
