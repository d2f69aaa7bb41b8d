/*
 * Runnable that calls PlayerController.retryPlaybackFrom on its controller each time it runs.
 */
package unnamed;

import cn.com.wo.v4.player.PlayerController;

public final class PlayerStopTask implements Runnable {
	private PlayerController controller;

	public PlayerStopTask(PlayerController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void run() {
		PlayerController.retryPlaybackFrom(this.controller);
	}
}
