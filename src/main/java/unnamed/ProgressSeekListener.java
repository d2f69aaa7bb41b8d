/*
 * Lets the user drag the progress bar to seek. When a touch starts, the controls are pinned for an
 * hour, the seeking flag is set and the periodic refresh (what 2) is stopped. When it ends, the
 * flag is cleared, progress and the play icon are resynced, the five-second hide is restored and
 * the refresh loop is restarted.
 */
package unnamed;

import android.widget.SeekBar;

final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
	private VideoController controller;

	ProgressSeekListener(VideoController controller) {
		this.controller = controller;
	}

	public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		if (fromUser) { // 只处理用户拖动引起的进度变化
			// The bar runs from 0 to 1000, so progress 250 on a 200000 ms video seeks to 50000 ms.
			// Multiplying as long keeps long durations from overflowing int.
			long newposition = (controller.player.getDurationMedia() * (long) progress) / 1000L;
			controller.player.seekTo2((int) newposition);
			if (controller.currentTimeView != null) {
				controller.currentTimeView.setText(controller.formatTime((int) newposition));
			}

		}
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
