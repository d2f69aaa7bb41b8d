/*
 * Handles a song resource lookup for a MusicListItem and picks the URL to play. Http items try
 * getPlaySongResource("1") and then "4", Cbrt items use the color info, and other types get none.
 * Outcomes reach the item through notifyResult, notifyError and notifyErrorDetail. When nothing is
 * playable it shows a toast and may ask PlayerController to play the next item. It tracks a run of
 * failures with the music id and flag saved through MusicListItem.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SongDownloadInfoResult;
import cn.com.wo.v4.player.PlayerController;

final class SongResourceCallback implements RequestCallback {
	private MusicListItem player;

	SongResourceCallback(MusicListItem ls) {
		player = ls;
	}

	@Override
	public final void onFailure(String reason) {
		player.notifyError(1, null);
	}

	@Override
	public final void onSuccess(BaseResult result) {
		SongDownloadInfoResult downloadInfoResult = (SongDownloadInfoResult) result;
		player.notifyResult(0, downloadInfoResult);
		if (result != null && result.requestSuccess()) {
			SongDownloadInfoResult.SongDownloadInfo httpInfo = downloadInfoResult.getPlaySongResource("4");
			SongDownloadInfoResult.SongDownloadInfo playInfo = downloadInfoResult.getPlaySongResource("1");
			SongDownloadInfoResult.SongDownloadInfo colorInfo = downloadInfoResult.getColorSongDownloadInfo();
			downloadInfoResult.getToneSongDownloadInfo();
			// An Http item keeps the "1" resource. A Cbrt item switches to the color info, and any
			// other type starts with no resource.
			if (player.type != MusicType.Http) {
				if (player.type == MusicType.Cbrt) {
					playInfo = colorInfo;
				} else {
					playInfo = null;
				}
			}
			MusicType type = player.getType();
			// The second try uses the "4" resource for Http and the color info again for Cbrt.
			// Other types stay without a resource.
			if ((playInfo == null) || (CommonUtils.isBlank(playInfo.getFileurl()))) {
				if (type == MusicType.Http) {
					playInfo = httpInfo;
				} else if (player.type == MusicType.Cbrt) {
					playInfo = colorInfo;
				}
				// The saved id marks the first song of a failure run. If skipping comes back to
				// it, the run is reset and playback stops with a toast. Example: A fails and saves
				// (A,0), which becomes (A,1). B fails, so the flag becomes 2. When playback
				// reaches A again, the ids match and the run ends.
				if ((playInfo == null) || (CommonUtils.isBlank(playInfo.getFileurl()))) {
					if (player.songId != null && player.songId.equals(MusicListItem.getSavedMusicId(player.getPlayerContext()))) {
						MusicListItem.saveMusicId(player.getPlayerContext(), "", 0);
						ToastHelper.show(player.getPlayerContext(), "未找到可以播放的资源，换一个试试吧");
						return;
					}
					ToastHelper.show(player.getPlayerContext(), "\"" + player.getDetail().mTitle + "\"无法获取资源");
					// The next item is started only in online mode or for Http items. The flag
					// counts failures in the current run.
					PlayerController.getInstance(player.getPlayerContext()).countAttempt();
					if (PlayerController.getInstance(player.getPlayerContext()).hasNextItem()) {
						if (PlayerController.getInstance(player.getPlayerContext()).isOnlineMode()) {
							PlayerController.getInstance(player.getPlayerContext()).startPlay(true);
						} else if (type == MusicType.Http) {
							PlayerController.getInstance(player.getPlayerContext()).startPlay(true);
						}
						if (MusicListItem.getSavedFlag(player.getPlayerContext()) == 0) {
							MusicListItem.saveMusicId(player.getPlayerContext(), player.songId, 0);
						}
						int flag = MusicListItem.getSavedFlag(player.getPlayerContext());
						MusicListItem.saveMusicId(player.getPlayerContext(), MusicListItem.getSavedMusicId(player.getPlayerContext()), flag + 1);
					}
					return;
				}
			}
			// A usable resource ends any failure run, so the saved id and flag are reset.
			MusicListItem.saveMusicId(player.getPlayerContext(), "", 0);
			if ((playInfo != null) && (playInfo.fileurl != null) && (playInfo.fileurl.trim().length() > 0)) {
				if (type == MusicType.Http) {
					// When UserSession.isCucc() is true, an Http song also needs listen info with
					// a positive file size; without it the item gets error -1.
					if (UserSession.isCucc()) {
						SongDownloadInfoResult.SongDownloadInfo listenInfo = downloadInfoResult.getListenSongDownloadInfo();
						if ((listenInfo == null) || (listenInfo.filesize <= 0)) {
							ToastHelper.show(player.getPlayerContext(), "未找到可以播放的资源，换一个试试吧");
							player.notifyError(-1, null);
							return;
						}
					}
					if (downloadInfoResult.getListenSongDownloadInfo() != null) {
						player.getDetail().mFileSize = ("" + downloadInfoResult.getListenSongDownloadInfo().filesize);
					}
				}
				if (playInfo.isNeedRedirect()) {
					player.mIsNeedRedirect = true;
				} else {
					player.mIsNeedRedirect = false;
				}
				if (type == MusicType.Http) {
					player.getDetail().mlyrcUrl = playInfo.lyricurl;
				}
				// Code 0 passes the chosen URL and its quality type to the item.
				player.notifyErrorDetail(0, playInfo.fileurl, playInfo.getQuatype());
			} else if (playInfo != null) {
				if (type == MusicType.Http) {
					player.getDetail().mFileSize = (playInfo.filesize + "");
				}
				if (playInfo.isNeedRedirect()) {
					player.mIsNeedRedirect = true;
				} else {
					player.mIsNeedRedirect = false;
				}
				// The URL is passed on only when checkFormat returns 0.
				if (player.checkFormat(playInfo.fileurl) == 0) {
					player.notifyErrorDetail(0, playInfo.fileurl, playInfo.getQuatype());
				}
			} else {
				player.notifyError(-1, null);
			}
		} else if ((downloadInfoResult != null) && (downloadInfoResult.getResultcode().equals("000"))) {
			player.notifyError(-2, null);
		} else {
			player.notifyError(-1, null);
		}
	}

	@Override
	public final void onIdle() {
	}

	@Override
	public final void onFinished() {
	}
}
