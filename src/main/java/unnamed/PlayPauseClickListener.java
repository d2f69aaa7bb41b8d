/*
 * Toggles the player between playing and paused, then redraws the play/pause icon from the
 * player's new state and keeps the controls up for five more seconds.
 */
package unnamed;

import android.view.View;

final class PlayPauseClickListener implements View.OnClickListener {
	private VideoController controller;

	PlayPauseClickListener(VideoController controller) {
		this.controller = controller;
	}

	public final void onClick(View v) {
		if (controller.player.isPlaying2()) {
			controller.player.pause2();
		} else {
			controller.player.start2();
		}
		controller.updatePlayButton();
		controller.show(5000);
	}
}
