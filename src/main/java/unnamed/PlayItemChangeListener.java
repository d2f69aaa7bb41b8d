/*
 * Resets the player screen when a new song is loaded from an online list. It zeroes the seek bar
 * and both time labels and shows the song. It then sets a status text and the action-button state
 * by song type: File items get "searching lyric" and disabled buttons, other types get "buffering"
 * and enabled buttons.
 */
package unnamed;

import android.util.Log;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

final class PlayItemChangeListener implements SongCallback {
	private PlayerView2 view;

	PlayItemChangeListener(PlayerView2 view) {
		this.view = view;
	}

	public final void onSongLoaded(MusicList list, MusicItem songInfo) {
		// Offline lists, or a null song, leave the view untouched.
		if (list.isOnlineList() && songInfo != null) {
			if (songInfo != null) {
				view.updateSeekBar(0, 0);
				view.currentTimeView.setText("00:00");
				view.totalTimeView.setText("00:00");
				PlayerView2.showSongInfo(view, songInfo);
				if (MusicType.File != songInfo.getType()) {
					view.setSongInfoFromString(WoApplication.getInstance()
							.getAppResources()
							.getString(R.string.buffering));
				} else {
					view.setSongInfoFromText(WoApplication.getInstance()
							.getAppResources()
							.getString(R.string.searching_lyric));
				}
			}
			// For File items, the download button also gets the downloaded drawable, set through
			// setButtonState with false.
			if ((songInfo != null)
					&& (MusicType.File == songInfo.getType())) {
				view.setActionButtonsEnabled(false);
				view.setButtonState(view.downloadButton, false,
						R.drawable.v46_player_downloaded);
				Log.i("playerLin", "playerViewC  OnPlayItemChange");
			} else if (songInfo != null
					&& (songInfo.getType() != MusicType.File)) {
				view.setActionButtonsEnabled(true);
			}
		}

	}
}
