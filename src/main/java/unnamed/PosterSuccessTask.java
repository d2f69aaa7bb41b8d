/*
 * Hands the parsed result to the poster's listener through onSuccess; with no listener set, the
 * result is dropped.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;

/**
 * 请求成功任务
 */
final class PosterSuccessTask implements Runnable {

	private MsisdnPoster poster;
	private BaseResult result;

	PosterSuccessTask(MsisdnPoster msisdnPoster,BaseResult result) {
		this.poster = msisdnPoster;
		this.result = result;
	}

	@Override
	public final void run() {
		if (poster.listener != null)
			poster.listener.onSuccess(result);
	}
}
