/*
 * In online mode, each size change writes the formatted progress and total times and moves the
 * seek bar to match.
 */
package unnamed;

import cn.com.wo.v4.player.PlayerController;

final class PlayProgressListener2 implements
		SizeChangedListener {
	PlayProgressListener2(PlayerView2 view) {
		this.view = view;
	}

	public final void onSizeChanged(int progress, int total) {
		if (PlayerController.getInstance(this.view.context)
				.isOnlineMode()) {
			// Updates with a zero total are skipped, so the labels and seek bar keep their last
			// values.
			if (total != 0) {
				view.currentTimeView.setText(PlayerView2
						.formatTime(progress));
				view.totalTimeView.setText(PlayerView2
						.formatTime(total));
				view.updateSeekBar(progress, total);
			}
		}
	}

	private PlayerView2 view;

}
