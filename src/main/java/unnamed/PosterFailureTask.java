/*
 * Reports failure with an empty message to the poster's listener, if one is set.
 */
package unnamed;

/**
 * 请求失败任务
 */
final class PosterFailureTask implements Runnable {
	
	private MsisdnPoster poster;

	PosterFailureTask(MsisdnPoster msisdnPoster) {
		this.poster = msisdnPoster;
	}

	@Override
	public final void run() {
		if (poster.listener != null)
			poster.listener.onFailure("");
	}
	
}
