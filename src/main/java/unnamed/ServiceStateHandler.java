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
		// The idle service stops itself only from READY or PREPARE, and only while nothing is bound
		// and keepAlive is off.
		if ((this.service.getState() == PlayState.READY || this.service.getState() == PlayState.PREPARE)
				&& !PlayerService.isBound(this.service)
				&& !PlayerService.isKeepAlive(this.service)) {
			PlayerService.requestStopSelf(this.service);
		}
	}
}
