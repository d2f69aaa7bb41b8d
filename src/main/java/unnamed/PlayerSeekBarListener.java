/*
 * Turns a user's seek-bar drag in online mode into a seek that stays inside the buffered range.
 * Progress and buffer are compared as percentages of the maximum duration. A target beyond the
 * buffer is clamped to two points below it, and a zero buffer allows seeking only for local or
 * cached songs. Touch start and stop do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import java.io.File;

final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	PlayerSeekBarListener(PlayerView2 view) {
		this.view = view;
	}

	/**
	 * Only user drags in online mode seek; the target depends on the buffer.
	 */
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (view.playerController.isOnlineMode() && fromUser) {
			// A negative buffer value skips seeking altogether.
			if (view.playerController.getBufferValue() >= 0) {
				int duration = view.playerController.getDuration();
				int bufferPositon = view.playerController.getBufferValue();
				// A zero buffer position leaves the ratio at zero instead of dividing by it; e.g.
				// duration 200000, buffer 50000 gives 4.
				int ratio = bufferPositon > 0 ? duration / bufferPositon : 0;
				int bValue = view.playerController.getBufferValue();
				// Progress as a percentage of the maximum duration; e.g. progress 30000 of max
				// 200000 gives 15.
				int value = progress * 100 / (view.playerController)
						.getMaxDuration();
				// With nothing buffered, the seek happens only for File items or when the song's
				// .womusic listen file already exists.
				if (bValue == 0) {
					MusicItem item = view.playerController.getPlayingItem();
					if (item != null && item.getType() == MusicType.File) {
						view.playerController.seekTo(progress);
					} else if (item != null) {
						String filepath = MusicDirectory
								.getInstance()
								.buildListenSavePath(item.getSinger(),
										item.getTitle() + ".womusic");
						File fp = new File(filepath);
						if (fp.exists()) {
							view.playerController.seekTo(progress);
						}
					}
				} else if (value <= bValue) {
					view.playerController.seekTo(progress);
				} else if ((value > bValue) && (bValue - 2 > ratio)) {
					int movepos = (bValue - 2)
							* view.playerController.getMaxDuration() / 100;
					view.playerController.seekTo(movepos);
				}
			}
		}
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

	private PlayerView2 view;
}
