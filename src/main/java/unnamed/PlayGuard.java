package unnamed;

import android.content.Context;
import android.media.AudioManager;

import cn.com.wo.v4.player.PlayerService;

/**
 * Asks the system for the music audio focus each time the service starts or resumes playing;
 * listener hears when another app takes it and gives it back.
 */
public final class PlayGuard {
	private PlayerService service;
	public AudioManager.OnAudioFocusChangeListener listener;

	public PlayGuard(PlayerService service) {
		this.service = service;
	}

	public final void start() {
		AudioManager am = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
		if (am != null) {
			am.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		}
	}
}
