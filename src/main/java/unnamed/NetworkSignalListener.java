package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.iflytek.download.BaseDownloadService;

/**
 * Holds a download back while the phone rings or a call is on: the current task is stopped and
 * kept as the pending task, and is started again when the call ends.
 */
public final class NetworkSignalListener extends PhoneStateListener {
	private BaseDownloadService service;

	public NetworkSignalListener(BaseDownloadService service) {
		super();
		this.service = service;
	}

	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		switch (state) {
		case TelephonyManager.CALL_STATE_RINGING:
		case TelephonyManager.CALL_STATE_OFFHOOK:
			DownloadTask2 current = BaseDownloadService.getCurrentTask(service);
			if (current != null) {
				BaseDownloadService.setPendingTask(service, current);
				BaseDownloadService.cancelCurrent(service, false, 1);
			}
			break;
		case TelephonyManager.CALL_STATE_IDLE:
			DownloadTask2 pending = BaseDownloadService.getPendingTask(service);
			if (pending != null) {
				BaseDownloadService.setPendingTask(service, null);
				BaseDownloadService.startTask(service, pending);
			}
			break;
		}
		super.onCallStateChanged(state, incomingNumber);
	}
}
