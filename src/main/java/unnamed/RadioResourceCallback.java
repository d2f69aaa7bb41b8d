/*
 * Receives the async resource response for one radio id and updates RadioPlayer's loading flag as
 * the request moves along. An empty result goes to onEmptyResource. A non-empty one is cached and
 * then played from the cache. A failure shows a toast, refreshes the listener and caches and plays
 * an empty list.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.RadioResourceResult;

import java.util.ArrayList;
import java.util.List;

final class RadioResourceCallback implements RequestCallback {
	private RadioPlayer player;
	private String radioId;

	RadioResourceCallback(RadioPlayer radioPlayer, String id) {
		this.player = radioPlayer;
		this.radioId = id;
	}

	public final void onIdle() {
		this.player.loading = true;
	}

	public final void onSuccess(BaseResult result) {
		this.player.loading = false;
		RadioResourceResult radioResult = (RadioResourceResult) result;
		List<RadioMusicItem> list = radioResult.getList();
		if ((list == null) || (list.isEmpty())) {
			this.player.onEmptyResource();
			return;
		}
		// Plays the cached copy, so at most 100 entries are played, reshuffled by playList.
		RadioCache.getInstance().putResourceList(this.radioId, list);
		this.player.playList(RadioCache
				.getInstance().getResourceList(this.radioId));
	}

	public final void onFailure(String message) {
		ToastHelper.show(this.player.context, "加载电台资源失败");
		this.player.loading = false;
		if (this.player.listener != null) {
			player.listener.refresh();
		}
		// Because play treats an empty cached list like a missing one, the next play of this radio
		// requests it again.
		RadioCache.getInstance().putResourceList(this.radioId,
				new ArrayList(0));
		player.playList(RadioCache.getInstance()
				.getResourceList(this.radioId));
	}

	public final void onFinished() {
		this.player.loading = false;
	}
}
