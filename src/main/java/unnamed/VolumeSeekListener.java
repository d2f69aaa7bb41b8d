/*
 * Handles touches on the vertical volume bar with the same steps as the progress bar. When a touch
 * starts, the controls are pinned for an hour, seeking is set and the refresh loop stops. When it
 * ends, these are reversed. onProgressChanged is empty, so dragging this bar changes no volume
 * here.
 */
package unnamed;

import android.widget.SeekBar;

final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	private VideoController controller;

	VolumeSeekListener(VideoController controller) {
		this.controller = controller;
	}

	public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
	}

	public final void onStartTrackingTouch(SeekBar bar) {
		controller.show(3600000);
		controller.seeking = true;
		controller.handler.removeMessages(2);
	}

	public final void onStopTrackingTouch(SeekBar bar) {
		controller.seeking = false;
		controller.syncProgress();
		controller.updatePlayButton();
		controller.show(5000);
		controller.handler.sendEmptyMessage(2);
	}

}
