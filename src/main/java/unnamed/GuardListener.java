package unnamed;

import android.media.AudioManager;

import cn.com.wo.v4.player.PlayerService;

/**
 * Pauses the service's player when another app takes the audio focus, and resumes it when a
 * short loss (such as a notification sound) ends.
 */
public final class GuardListener implements AudioManager.OnAudioFocusChangeListener {
	private PlayerService service;
	private boolean pausedForLoss;

	public GuardListener(PlayerService service) {
		this.service = service;
	}

	@Override
	public final void onAudioFocusChange(int focusChange) {
		switch (focusChange) {
		case AudioManager.AUDIOFOCUS_LOSS:
			pausedForLoss = false;
			service.pausePlayer();
			break;
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			pausedForLoss = service.pausePlayer();
			break;
		case AudioManager.AUDIOFOCUS_GAIN:
			if (pausedForLoss) {
				pausedForLoss = false;
				service.resumePlayer();
			}
			break;
		default:
			break;
		}
	}
}
