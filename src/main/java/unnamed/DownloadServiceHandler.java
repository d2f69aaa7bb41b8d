package unnamed;

import android.os.Handler;
import android.os.Message;

import com.iflytek.download.BaseDownloadService;

/**
 * Runs a download service's messages on its thread: 0 shows the error text in msg.obj, 1 tells that
 * the server has no such file, 2 retries the current task after a network loss, 16 has the media
 * scanner read a finished file.
 */
public final class DownloadServiceHandler extends Handler {
	private BaseDownloadService service;

	public DownloadServiceHandler(BaseDownloadService service) {
		super();
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (msg.obj != null) {
				ToastHelper.show(service, (String) msg.obj);
			}
			break;
		case 1:
			ToastHelper.show(service, "服务器无资源");
			break;
		case 2:
			DownloadTask2 task = BaseDownloadService.getCurrentTask(service);
			if (task != null) {
				BaseDownloadService.setRetryCount(service, BaseDownloadService.getRetryCount(service) + 1);
				BaseDownloadService.startTask(service, task);
			}
			break;
		case 16:
			service.scanMediaFile((DownloadTask2) msg.obj);
			break;
		default:
			break;
		}
	}
}
