/*
 * Applies a SongDownloadInfoResult to the buttons of the holder's player view when run. The
 * favourite icon shows liked only when the playing item's detail has voteflag 1, and share is
 * always enabled. The playing item must be non-null, since its detail is read without a check. For
 * the download button it sets the playing item as currentSong and builds a SongDownloadHelper to
 * test the downloaded state, then clears both. The order button depends on whether colour-ring
 * info is present.
 */
package unnamed;

import cn.com.wo.http.result.SongDownloadInfoResult;
import cn.com.wo.v4.player.PlayerController;

import com.iflytek.womusicclient.R;

/** 更新播放器按钮状态 */
final class SongDownloadInfoUpdater implements Runnable
{
    /** 播放器执行更新的上下文 */
    private PlayerDownloadCallback playerHolder;
    
    /** 铃音下载信息 */
    private SongDownloadInfoResult downloadInfo;

    /**
     * 构造方法
     * @param playerHolder 播放器执行更新的上下文
     * @param downloadInfo 铃音下载信息
     */
    SongDownloadInfoUpdater(PlayerDownloadCallback playerHolder, SongDownloadInfoResult downloadInfo)
    {
        this.playerHolder = playerHolder;
        this.downloadInfo = downloadInfo;
    }

    @Override
    public final void run()
    {
        //更新喜欢按钮
        if (PlayerController.getInstance(playerHolder.playerView.context).getPlayingItem().getDetail().voteflag == 1)
        {
            playerHolder.playerView.setButtonState(playerHolder.playerView.addFavButton, true, R.drawable.v46_player_liked);
        }
        else
        {
            playerHolder.playerView.setButtonState(playerHolder.playerView.addFavButton, true, R.drawable.v4_player_addfav_selector);
        }
        
        //更新分享按钮
        playerHolder.playerView.setButtonState(playerHolder.playerView.shareButton, true, R.drawable.v4_player_share_selector);
        
        //更新下载按钮
        playerHolder.playerView.currentSong = playerHolder.playerView.playerController.getPlayingItem();
        
        // Any earlier helper is dropped and a new one is built for the playing item.
        if (playerHolder.playerView.songDownloader != null)
        {
            playerHolder.playerView.songDownloader = null;
        }
        
        playerHolder.playerView.songDownloader = new SongDownloadHelper(playerHolder.playerView.context, playerHolder.playerView.currentSong);
        
        // Download is disabled when the result has neither full-ring nor listen info; otherwise
        // the icon shows whether the song is already downloaded.
        if (this.downloadInfo.getFullRing() == null && this.downloadInfo.getListenSongDownloadInfo() == null)
        {
            playerHolder.playerView.setButtonState(playerHolder.playerView.downloadButton, false, R.drawable.v46_player_download_disabled);
        }
        else
        {
            if (!playerHolder.playerView.songDownloader.isDownloaded())
            {
                //未下载状态
                playerHolder.playerView.setButtonState(playerHolder.playerView.downloadButton,
                                                        true,
                                                        R.drawable.v46_player_download);
            }
            else
            {
                //已下载状态
                playerHolder.playerView.setButtonState(playerHolder.playerView.downloadButton,
                                                        true, R.drawable.v46_player_downloaded);
            }
        }
        
        // Helper and currentSong are cleared after use, so neither outlives this run.
        if (playerHolder.playerView.songDownloader != null)
        {
            playerHolder.playerView.songDownloader = null;
        }
        
        if (playerHolder.playerView.currentSong != null)
        {
            playerHolder.playerView.currentSong = null;
        }
        
        //更新彩铃按钮
        if (this.downloadInfo.getColorSongDownloadInfo() != null)
        {
            // With colour-ring info the order button is enabled with the bell icon; without it the
            // button is disabled with the disabled bell icon.
            playerHolder.playerView.setButtonState(playerHolder.playerView.orderButton,
                                                   true, PlayerView2.getBellIcon());
        }
        else
        {
            playerHolder.playerView.setButtonState(playerHolder.playerView.orderButton,
                                                   false, PlayerView2.getBellDisabledIcon());
        }
    }
}
