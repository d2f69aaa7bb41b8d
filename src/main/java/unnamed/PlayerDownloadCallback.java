package unnamed;

import android.app.Activity;

import cn.com.wo.http.result.SongDownloadInfoResult;
import cn.com.wo.v4.player.PlayerController;

final class PlayerDownloadCallback implements RequestListener {
	final PlayerView2 playerView;

	PlayerDownloadCallback(PlayerView2 paramPlayerView) {
		this.playerView = paramPlayerView;
	}

	@Override
	public final void onError(MusicItem song, int byWhat, String msg, String status) {
	}

	/**
	 * Every branch posts its UI work through runOnUiThread, so the player view's context must be
	 * an Activity.
	 */
	@Override
	public final void onResult(MusicItem localSong,
			int byWhat, SongDownloadInfoResult obj) {
		// A null result runs the show task.
		if (obj == null) {
			PlayerViewShowTask task = new PlayerViewShowTask(this);
			Activity localActivity4 = (Activity) this.playerView.context;
			localActivity4.runOnUiThread(task);
		} else {
			// No playing song, or a local file, runs the hide task. Code "000" runs the updater
			// with the result, and any other code runs the pause task.
			if ((PlayerController.getInstance(this.playerView.context)
					.getPlayingItem() == null)
					|| (MusicType.File.equals(PlayerController.getInstance(
							this.playerView.context).getPlayingItem()
							.getType()))) {
				Activity localActivity3 = (Activity) this.playerView.context;
				PlayerViewHideTask localPlayerViewHideTask = new PlayerViewHideTask(this);
				localActivity3.runOnUiThread(localPlayerViewHideTask);
			} else if (obj.getResultcode().equals("000")) {
				Activity localActivity2 = (Activity) this.playerView.context;
				SongDownloadInfoUpdater localSongDownloadInfoUpdater = new SongDownloadInfoUpdater(
						this, obj);
				localActivity2.runOnUiThread(localSongDownloadInfoUpdater);
			} else {
				Activity localActivity1 = (Activity)this.playerView.context;
				Runnable runnable = new PlayerPauseRunnable(this);
				localActivity1.runOnUiThread(runnable);
			}
			PlayerView2 localPlayerView = this.playerView;
		}
	}
}
