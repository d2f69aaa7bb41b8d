/*
 * Runnable that calls setActionButtonsEnabled(false) on the container's player view and logs a
 * marker line.
 */
package unnamed;

import android.util.Log;

final class PlayerViewShowTask implements Runnable {
	private PlayerDownloadCallback container;

	PlayerViewShowTask(PlayerDownloadCallback container) {
		this.container = container;
	}
	public final void run() {
		container.playerView.setActionButtonsEnabled(false);
		Log.i("playerLin", "playerViewC  263");
	}
}
