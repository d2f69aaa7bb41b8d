/*
 * Jumps five seconds back from the current position, refreshes the progress views at once and
 * keeps the controls visible for five more seconds.
 */
package unnamed;

import android.view.View;

final class RewindClickListener implements View.OnClickListener {
	private VideoController controller;

	RewindClickListener(VideoController controller) {
		this.controller = controller;
	}

	public final void onClick(View v) {
		int pos = controller.player.getCurrentPositionMedia() - 5000;
		controller.player.seekTo2(pos);
		controller.syncProgress();
		controller.show(5000);
	}

}
