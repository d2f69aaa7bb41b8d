/*
 * Passes lyric request results to LyricDownloader: non-empty content is stored, saved if saveLocal
 * is set and posted as a network success; empty content or a request failure posts a failure.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SongLyricResult;

public final class LyricRequestAdapter implements RequestCallback {
	private LyricDownloader owner;
	
	public LyricRequestAdapter(LyricDownloader owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onFinished() {
		// fetcher must be set on the owner before the request finishes.
		owner.fetcher.cancel();
		}

	@Override
	public final void onIdle() {
	}

	@Override
	public final void onSuccess(BaseResult data) {
		// The cast is unchecked, so data must be a SongLyricResult.
		String content = ((SongLyricResult) data).getContent();
		
		if ((content != null) && (content.length() > 0)) {
			owner.lyricText = content;
			if (owner.isSaveLocal())
				owner.saveToFile(content);
			owner.deliverResult("lyric_from_network_success");
			

		} else {
			owner.notifyFailed();
		}
	}

	@Override
	public final void onFailure(String error) {
		owner.notifyFailed();
	}
};
