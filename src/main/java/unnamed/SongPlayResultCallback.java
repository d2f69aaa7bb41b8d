/*
 * Handles the response that gives a radio item's playable file. It reports the raw result to the
 * item first, then on success picks a file resource and passes its URL and quality type on; when
 * none is usable it either clears the saved resume marker or moves ahead. Unsuccessful requests
 * end in notifyError with -2 for result code "000" and -1 otherwise.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.SongDownloadInfoResult;
import cn.com.wo.http.result.SongDownloadInfoResult.SongDownloadInfo;
import cn.com.wo.v4.player.PlayerController;

/**
 * 
 * SongPlayResultCallback.java
 * 处理播放歌曲信息处理，获取到歌曲的地址之后，就可以回调该类，把数据解析出来设置到播放器中进行播放
 */
final class SongPlayResultCallback implements RequestCallback
{
	private RadioMusicItem player = null;

	SongPlayResultCallback(RadioMusicItem player)
	{
		this.player = player;
	}

	@Override
	public void onIdle()
	{
	}

	/**
	 * 请求成功
	 */
	@Override
	public void onSuccess(BaseResult baseResult)
	{
		// The cast comes before any null check, so even a null result is passed to notifyResult.
		SongDownloadInfoResult result = (SongDownloadInfoResult) baseResult;
		player.notifyResult(0, result);
		
		if(baseResult != null && baseResult.requestSuccess())
		{
			// 正常播放， 请求到了可播放的歌曲文件地址
			SongDownloadInfo useInfo = null;
			// 先尝试MP3 再试AAC
			SongDownloadInfo mp4Info = result.getPlaySongResource("4");
			SongDownloadInfo mp3info = result.getPlaySongResource("1");
			if((mp3info != null) && !CommonUtils.isBlank(mp3info.getFileurl()))
			{
				useInfo = mp3info;
			}
			// 实在不能用就用mp4兜底
			if((useInfo == null) && (mp4Info != null) && !CommonUtils.isBlank(mp4Info.getFileurl()))
			{
				useInfo = mp4Info;
			}
			
			if((useInfo == null) || CommonUtils.isBlank(useInfo.getFileurl()))
			{
				// 这里特殊处理continue play的情况，即歌曲无法播放且是上次播放的歌曲
				if(player.getLastMusicId(player.getPlayerContext()).equals(player.songId))
				{
					player.saveLastMusic(player.getPlayerContext(), "", 0);
					ToastHelper.show(player.getPlayerContext(), "未找到可以播放的资源，换一组试试吧");
				}
				else
				{
					ToastHelper.show(player.getPlayerContext(), "\"" + player.getDetail().mTitle + "\"无法获取资源，自动播放下一首");
					// A failed attempt is counted before deciding whether there is a next item.
					PlayerController.getInstance(player.getPlayerContext()).countAttempt();
					// With no next item, startPlay(false) runs and the saved marker is rewritten
					// with flag 1, storing this song's id first if the flag was 0.
					if (!PlayerController.getInstance(player.getPlayerContext()).hasNextItem())
					{
						PlayerController.getInstance(player.getPlayerContext()).startPlay(false);
						if(player.getLastFlag(player.getPlayerContext()) == 0)
						{
							player.saveLastMusic(player.getPlayerContext(), player.songId, 0);
						}
						player.saveLastMusic(player.getPlayerContext(), player.getLastMusicId(player.getPlayerContext()), 1);
					}
				}
				
				return;
			}
			
			// 播放正常，清除断点续播标识
			player.saveLastMusic(player.getPlayerContext(), "", 0);
			
			if((useInfo != null) && (useInfo.fileurl != null) && (useInfo.fileurl.trim().length() > 0))
			{
				if (result.getListenSongDownloadInfo() != null)
				{
					// The file size comes from the listen resource, not from the chosen one.
					player.getDetail().mFileSize = result.getListenSongDownloadInfo().filesize+"";
				}
				if (useInfo.isNeedRedirect())
				{
					player.mIsNeedRedirect = true;
				}
				else
				{
					player.mIsNeedRedirect = false;
				}
				
				// The lyric URL is stored on the detail before notifyErrorDetail receives the file
				// URL and quality type.
				player.getDetail().mlyrcUrl = useInfo.lyricurl;
				player.notifyErrorDetail(0, useInfo.fileurl, useInfo.getQuatype());
			}
			else if (useInfo != null)
			{
				player.getDetail().mFileSize = mp3info.filesize+"";
				if (mp3info.isNeedRedirect())
				{
					player.mIsNeedRedirect = true;
				}
				else
				{
					player.mIsNeedRedirect = false;
				}

				if(player.checkFormat(mp3info.fileurl) == 0)
				{
					player.notifyErrorDetail(0, mp3info.fileurl, mp3info.getQuatype());
				}
			}
			else
			{
				player.notifyError(-1, (String) null);
			}
		}
		else {
			if(result != null&&result.getResultcode().equals("000"))
			{					
				player.notifyError(-2, (String) null);
			}
			else
			{
				player.notifyError(-1, (String) null);
			}
		}
	}

	/**
	 * 请求失败
	 */
	@Override
	public void onFailure(String errorMessage)
	{
	}

	@Override
	public void onFinished()
	{
		
	}

}
