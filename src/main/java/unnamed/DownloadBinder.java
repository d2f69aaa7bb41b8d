package unnamed;

import android.os.Binder;

import com.iflytek.download.BaseDownloadService;

public final class DownloadBinder extends Binder {
	private BaseDownloadService service;

	public DownloadBinder(BaseDownloadService service) {
		this.service = service;
	}

	public final BaseDownloadService getService() {
		return this.service;
	}
}
