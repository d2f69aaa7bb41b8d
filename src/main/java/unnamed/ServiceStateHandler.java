package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.com.wo.v4.player.PlayerService;

public final class ServiceStateHandler extends Handler {
	private PlayerService service;

	public ServiceStateHandler(PlayerService service) {
		super();
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		// Playback starts only from READY or PREPARE, and only when neither a user pause nor an
		// interruption applies.
		if ((this.service.getState() == PlayState.READY || this.service.getState() == PlayState.PREPARE)
				&& !PlayerService.isPausedByUser(this.service)
				&& !PlayerService.isInterrupted(this.service)) {
			PlayerService.startPlayback(this.service);
		}
	}
}
