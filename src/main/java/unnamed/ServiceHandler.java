/*
 * Any message, whatever its code, makes the player service show its tip if needed; the message
 * content is not read.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.com.wo.v4.player.PlayerService;

public final class ServiceHandler extends Handler {
	private PlayerService service;

	public ServiceHandler(PlayerService service) {
		super();
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		PlayerService.showTipIfNeeded(this.service);
	}
}
