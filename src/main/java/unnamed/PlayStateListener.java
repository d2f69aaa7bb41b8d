/*
 * Keeps the play/pause icon and progress display in step with player state while in online mode.
 * OPENING, PLAYING, PREPARE and REQUEST_PLAY_URL show the pause icon. PAUSED, READY and UNINIT
 * show the play icon. READY also resets both times and the seek bar to zero, and PREPARE sets the
 * searching-lyric text. onPrepared does the same reset and also blanks the singer and song names.
 * The progress, completion and error callbacks do nothing.
 */
package unnamed;

import cn.com.wo.v4.player.PlayerController;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

final class PlayStateListener implements PlayerListener {
	PlayStateListener(PlayerView2 view) {
		this.view = view;
	}

	public final void onProgress(int value) {
	}

	public final void onStateChanged(PlayState playState) {
		// States arriving outside online mode are ignored, as is any state not listed below.
		if (PlayerController.getInstance(this.view.context).isOnlineMode()) {
			if (playState == PlayState.OPENING) {
				this.view.playPauseButton.setImageResource(R.drawable.v46_player_btn_pause);
			} else if (playState == PlayState.PAUSED) {
				// 设置播放按钮
				this.view.playPauseButton
						.setImageResource(R.drawable.v46_player_btn_play);
			} else if (playState == PlayState.PLAYING) {
				this.view.playPauseButton
						.setImageResource(R.drawable.v46_player_btn_pause);
			} else if (playState == PlayState.PREPARE) {
				this.view.playPauseButton
						.setImageResource(R.drawable.v46_player_btn_pause);
				// Only PREPARE changes the status text here.
				this.view.setSongInfoFromText(WoApplication.getInstance()
						.getAppResources().getString(R.string.searching_lyric));
			} else if (playState == PlayState.READY) {
				this.view.playPauseButton
						.setImageResource(R.drawable.v46_player_btn_play);
				// formatTime(0) is used rather than a literal, so the labels match the format used
				// during playback.
				this.view.currentTimeView.setText(PlayerView2
						.formatTime(0));
				this.view.totalTimeView.setText(PlayerView2
						.formatTime(0));
				this.view.updateSeekBar(0, 0);
			} else if (playState == PlayState.REQUEST_PLAY_URL) {
				this.view.playPauseButton.setImageResource(R.drawable.v46_player_btn_pause);
			} else if (playState == PlayState.UNINIT) {
				this.view.playPauseButton
						.setImageResource(R.drawable.v46_player_btn_play);
			}

		}
	}

	public final void onPrepared() {
		// Checks the view's own controller field, whereas onStateChanged fetches the singleton by
		// context.
		if (this.view.playerController.isOnlineMode()) {
			this.view.playPauseButton
					.setImageResource(R.drawable.v46_player_btn_play);
			this.view.currentTimeView.setText(PlayerView2
					.formatTime(0));
			this.view.totalTimeView.setText(PlayerView2
					.formatTime(0));
			this.view.singerNameView.setText("");
			this.view.songNameView.setText("");
			this.view.updateSeekBar(0, 0);
		}
	}

	public final void onCompletion() {
	}

	public final void onErrorOccurred() {
	}

	private PlayerView2 view;
}
