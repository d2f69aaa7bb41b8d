package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import cn.com.wo.http.result.BaseResult;

import java.io.ByteArrayOutputStream;

/**
 * One request to the service. CommonUtils.createRequest fills the fields and starts the
 * downloader; the answer is parsed by the subclass, cached when the request allows it, and handed
 * to the listener on the main thread. A cancelled request tells nobody.
 */
public abstract class BaseRequest2 implements DownloadCallback {

	/**
	 * A cached answer; given to the listener when the network fails.
	 */
	public BaseResult result;
	public RequestParams params;
	public ResultListener listener;
	public StreamDownloader downloader;
	public ByteArrayOutputStream output;
	public volatile boolean cancelled;

	/**
	 * Paging: the page asked for (from 0) and the items per page.
	 */
	protected int pageNum = 0;
	protected int pageCount = 20;

	protected abstract BaseResult parseResponse(ByteArrayOutputStream temp);

	public void nextPage() {
		this.pageNum++;
	}

	public int getPageSize() {
		return this.pageCount;
	}

	public int getPageIndex() {
		return this.pageNum;
	}

	public void setPageIndex(int pageNum) {
		this.pageNum = pageNum;
	}

	/**
	 * The key given in Base64, or null when it is not Base64.
	 */
	public static byte[] decodeKey(String key) {
		if (key == null) {
			return null;
		}
		try {
			return Base64.decode(key, Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	@Override
	public void onFinished() {
		if (this.cancelled) {
			return;
		}
		BaseResult parsed = null;
		try {
			parsed = parseResponse(this.output);
		} catch (Exception e) {
			AppLogger.logWarning("BaseRequest2", "parse failed: " + e);
		}
		if (parsed != null && parsed.requestSuccess() && this.params != null && this.params.isCacheable()) {
			String cacheKey = CommonUtils.md5Hex(this.params.getUrl() + this.params.buildParams());
			DataCache.getInstance().writeCache(cacheKey, this.output);
		}
		deliver(parsed, false);
	}

	@Override
	public void onResponse(String contenttype, long total, String realurl) {
	}

	@Override
	public void onError(int errorCode) {
		notifyError(errorCode);
	}

	/**
	 * Open reports nothing for a request posted with its parameters; the answer still comes.
	 */
	@Override
	public void onNotOpened() {
	}

	/**
	 * Error codes as StreamDownloader gives them: 0 network, 1 not found, 3 bad address. With a
	 * cached answer the listener gets that answer instead.
	 */
	public void notifyError(int errorCode) {
		AppLogger.logWarning("BaseRequest2", "request failed, code " + errorCode);
		if (this.result != null) {
			deliver(this.result, false);
		} else {
			deliver(null, true);
		}
	}

	private void deliver(final BaseResult answer, final boolean networkError) {
		if (this.cancelled || this.listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (cancelled) {
					return;
				}
				if (networkError) {
					listener.onNetworkError();
				} else {
					listener.onResult(answer);
				}
			}
		});
	}
}
