/*
 * Handles clicks on every player control button. Repeated taps are dropped, and the clicked view
 * is disabled for 500 ms afterwards. Next and previous first try to pass the outgoing song's
 * download task to the download manager's removeTask, then change track and reset progress,
 * showing a toast if playback cannot start. Download, order, share and favourite call into
 * PlayerView2 or a VoteController and then send a request and a report with a per-button code.
 * Play/pause resumes in online mode, otherwise asks for the next or fallback item, and then starts
 * progress ticks.
 */
package unnamed;

import android.view.View;

import cn.com.wo.http.result.SongDownloadInfoResult.SongDownloadInfo;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.download.DownloadMgrService;
import com.iflytek.womusicclient.R;

final class PlayerControlClickListener
  implements View.OnClickListener
{
  PlayerControlClickListener(PlayerView2 playerView)
  {
    this.view = playerView;
  }

  public final void onClick(View clickedView)
  {
	  if (ViewUtils.isDoubleClick()) {
			return;
		}
	  // Stays true for every button except next and previous, which overwrite it with the play
	  // call's result.
	  boolean playResult = true;
	  if (clickedView == this.view.nextButton){
		  MusicItem outItem = PlayerController.getInstance(this.view.context).getPlayingItem();
		  try {
			  if (PlayerController.getInstance(this.view.context).getSongInfos() != null
					  && null != outItem) {
				  // Entry 0 of the available infos is tried first. If it is null or has an empty
				  // or null file URL, entry 4 is used instead.
				  SongDownloadInfo songInfo = PlayerController.getInstance(this.view.context).getAvailableSongInfos().get(0);
				  if (songInfo == null || "".equals(songInfo.fileurl) || songInfo.fileurl == null) {
					  songInfo = PlayerController.getInstance(this.view.context).getAvailableSongInfos().get(4);
				  }
				  // Builds a LyricDownloadTask from the chosen info and the outgoing item's singer
				  // and listen-save path, then passes it to removeTask on the object that
				  // startNextTask returns.
				  if (songInfo != null && !CommonUtils.isBlank(songInfo.name) && !CommonUtils.isBlank(songInfo.id)) {
					  String filepath = MusicDirectory.getInstance()
							  .buildListenSavePath(outItem.getSinger(), outItem.getTitle());
					  DownloadTask2 downTask = new LyricDownloadTask(songInfo.name, outItem.getSinger(), filepath,
							  songInfo.id, 0, 1,songInfo.duration);
					  downTask.url = songInfo.fileurl;
					  DownloadMgrService.startNextTask().removeTask(downTask);
				  }
			  }
		  } catch (Exception e) {
			  // ignored
		  }
		// startPlay(true) returns false when nothing can be played; the toast below reports that
		// case.
		playResult = this.view.playerController.startPlay(true);
		this.view.resetProgress();
		if (!playResult) {
			ToastHelper.show(this.view.context, "该电台无播放资源");
		}
	} else if (clickedView == this.view.prevButton) {
		  MusicItem outItem = PlayerController.getInstance(this.view.context).getPlayingItem();
		  try {
			  if (PlayerController.getInstance(this.view.context).getSongInfos() != null
					  && null != outItem) {
				  SongDownloadInfo songInfo = PlayerController.getInstance(this.view.context).getAvailableSongInfos().get(0);
				  if (songInfo == null || "".equals(songInfo.fileurl) || songInfo.fileurl == null) {
					  songInfo = PlayerController.getInstance(this.view.context).getAvailableSongInfos().get(4);
				  }
				  if (songInfo != null && !CommonUtils.isBlank(songInfo.name) && !CommonUtils.isBlank(songInfo.id)) {
					  String filepath = MusicDirectory.getInstance()
							  .buildListenSavePath(outItem.getSinger(), outItem.getTitle());
					  DownloadTask2 downTask = new LyricDownloadTask(songInfo.name, outItem.getSinger(), filepath,
							  songInfo.id, 0, 1,songInfo.duration);
					  downTask.url = songInfo.fileurl;
					  DownloadMgrService.startNextTask().removeTask(downTask);
				  }
			  }
		  } catch (Exception e) {
			  // ignored
		  }
		 playResult = this.view.playerController.restartPlay(true);
		this.view.resetProgress();
		if (!playResult){
			ToastHelper.show(this.view.context, "该电台无播放资源");
		}
	}else if (clickedView == this.view.downloadButton) {
		  PlayerView2.downloadPlayingSong(this.view);
		  // Each button sends a request and a report with its own code. Download, favourite and
		  // play/pause report with second argument 1, the others with 0.
		  RequestDispatcher.getInstance().request(40053);
		  ReportManager.getInstance().report(40053, 1, 2);
	  } else if (clickedView == this.view.orderButton) {
		  PlayerView2.orderRingtone(this.view);
		  RequestDispatcher.getInstance().request(40051);
		  ReportManager.getInstance().report(40051, 0, 2);
	  } else if (clickedView == this.view.addFavButton) {
		  PlayerView2 ui = this.view;
			// A logged-in user casts a vote at once. Otherwise the login dialog is shown with the
			// Vote action so the choice is kept.
			if (UserSession.isLoggedIn()) {
				MusicItem playingItem = ui.playerController.getPlayingItem();
				VoteController vote = new VoteController(ui.context, playingItem);
				vote.likeUpdater = new LikeButtonUpdater(ui);
				// The request controller and vote request are created only on first use. Their
				// fields are then refilled for this song.
				if (vote.resultCallback == null) {
					vote.resultCallback = new RequestController(vote.voteListener);
					vote.listLoader = new VoteOperRequest("0", "1", "", "", "");
				}
				// objType is "2" for Cbrt items and "1" for everything else.
				if (vote.songInfo.getType() == MusicType.Cbrt) {
					vote.listLoader.objType = "2";
				} else {
					vote.listLoader.objType = "1";
				}
				// operType is "2" when the song's voteflag is already 1 and "1" otherwise, so the
				// same button switches the vote.
				if (vote.songInfo.getDetail().voteflag == 1) {
					vote.listLoader.operType = "2";
				} else {
					vote.listLoader.operType = "1";
				}
				vote.listLoader.objId = vote.songInfo.getId();
				vote.listLoader.objName = vote.songInfo.getTitle();
				vote.listLoader.singerName = vote.songInfo.getSinger();
				vote.resultCallback.execute(vote.listLoader);
				vote.loadingDialog.show();
				RequestDispatcher.getInstance().request(154);
				ReportManager.getInstance().report(154, 1, 2);
			} else {
				ui.showLoginDialog(MenuItem2.Vote,ui.context
						.getString(R.string.login_propt),
						ui.playerController.getPlayingItem());
			}
		  // The favourite request and report are sent whether or not the user is logged in.
		  RequestDispatcher.getInstance().request(40054);
		  ReportManager.getInstance().report(40054, 0, 2);
	  } else if (clickedView == this.view.shareButton) {
		  PlayerView2.runSongAction(this.view);
		  RequestDispatcher.getInstance().request(40052);
		  ReportManager.getInstance().report(40052, 0, 2);
	  } else if (clickedView == this.view.playPauseButton) {
		  PlayerView2 ui = this.view;
			if (PlayerController.getInstance(ui.context)
					.isOnlineMode()) {
				// The returned state is discarded; only resumeOrPlay acts.
				PlayerController.getInstance(ui.context)
						.getPlayState();
				PlayerController.getInstance(ui.context)
						.resumeOrPlay();
			} else {
				PlayerController.getInstance(ui.context)
						.playNextOrFallback(true);
			}
		  this.view.playerController.startProgressTicks();
	  }
	// 误点击屏蔽
	clickedView.setEnabled(false);
	// The handler re-enables the clicked view 500 ms later, covering every button including those
	// that matched no branch.
	ViewEnableHandler handler = new ViewEnableHandler(this, clickedView);
	handler.sendEmptyMessageDelayed(0, 500L);
  }

  private PlayerView2 view;
}
