/*
 * Turns a song download-info response into one UI action posted to the player view's Activity: a
 * show task when no result came back, a hide task when nothing is playing or a local file is
 * playing, an updater when the result code is "000", and a pause otherwise. Errors are ignored.
 */
package unnamed;

import android.app.Activity;

import cn.com.wo.http.result.SongDownloadInfoResult;
import cn.com.wo.v4.player.PlayerController;

final class PlayerDownloadCallback implements RequestListener {
	final PlayerView2 playerView;

	PlayerDownloadCallback(PlayerView2 playerView) {
		this.playerView = playerView;
	}

	@Override
	public final void onError(MusicItem song, int byWhat, String msg, String status) {
	}

	@Override
	public final void onResult(MusicItem song,
			int byWhat, SongDownloadInfoResult result) {
		if (result == null) {
			PlayerViewShowTask task = new PlayerViewShowTask(this);
			// The view's context is cast to Activity, so this callback needs a player view built
			// with one.
			Activity activity = (Activity) this.playerView.context;
			activity.runOnUiThread(task);
		} else {
			if ((PlayerController.getInstance(this.playerView.context)
					.getPlayingItem() == null)
					|| (MusicType.File.equals(PlayerController.getInstance(
							this.playerView.context).getPlayingItem()
							.getType()))) {
				Activity activity = (Activity) this.playerView.context;
				PlayerViewHideTask hideTask = new PlayerViewHideTask(this);
				activity.runOnUiThread(hideTask);
			} else if (result.getResultcode().equals("000")) {
				Activity activity = (Activity) this.playerView.context;
				SongDownloadInfoUpdater updater = new SongDownloadInfoUpdater(
						this, result);
				activity.runOnUiThread(updater);
			} else {
				Activity activity = (Activity)this.playerView.context;
				Runnable runnable = new PlayerPauseRunnable(this);
				activity.runOnUiThread(runnable);
			}
		}
	}
}
