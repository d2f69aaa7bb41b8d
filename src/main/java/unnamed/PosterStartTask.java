/*
 * Calls onIdle on the poster's listener, if one is set, when PosterRunnable begins a request.
 */
package unnamed;

/**
 * 开始请求任务
 */
final class PosterStartTask implements Runnable {
	
	private MsisdnPoster poster;

	PosterStartTask(MsisdnPoster msisdnPoster) {
		this.poster = msisdnPoster;
	}

	@Override
	public final void run() {
		// 开始执行
		if (poster.listener != null)
			poster.listener.onIdle();
	}
	
}
