/*
 * Turns a resolved file URL and a music item into a download task, choosing task class and save
 * path by the type code, then asks the download manager for that task's status and reacts: an
 * existing or finished task gets a toast, a new one is queued. Type 81 hands off to RingtoneSetter
 * and returns early, and type 86 is checked against the MV manager instead of the general one.
 */
package unnamed;

import android.content.Context;

import cn.com.wo.http.result.SongDownloadInfoResult.SongDownloadInfo;

import com.iflytek.download.DownloadMgrService;
import com.iflytek.download.DownloadMvMgrService;
import com.iflytek.womusicclient.R;

/**
 * 
 * DownloadTaskStarter.java
 * 启动下载任务类
 */
public final class DownloadTaskStarter
{
	private static boolean enabled = true;
	private Context context = null;

	public DownloadTaskStarter(Context context)
	{
		this.context = context;
	}

	/**
	 * 根据传递过来的需要下载的音乐和映射到本地保存文件名
	 */
	public final void startDownload(int type, SongDownloadInfo songFileResult, MusicItem song)
	{
		// Either input missing means a silent return.
		if((songFileResult==null) || (song==null))
		{
			return;
		}
		
		String fileId = song.getId();

		DownloadTask2 downloadTask = null;
		// A non-positive reported size is kept as 0.
		long fileSize = 0;
		if (songFileResult.getFilesize() > 0)
		{
			fileSize = songFileResult.getFilesize();
		}

		try
		{
			// Each branch builds a task only when the file URL is non-blank; otherwise
			// downloadTask stays null, and every status branch below checks for null before using
			// it.
			switch (type)
			{
			case 80:
				// 下载歌曲
				if ((songFileResult != null) && !CommonUtils.isBlank(songFileResult.fileurl))
				{
					String saveFile = MusicDirectory.getInstance()
							.getSongFilePath(song.getSinger(), song.getTitle());
					downloadTask = new SongDownloadTask(songFileResult.name, song.getSinger(), saveFile, fileId,
							fileSize, 1, songFileResult.duration);
					downloadTask.url = songFileResult.fileurl;

					// 判断文件是否为flac格式
					if (songFileResult.fileurl.toUpperCase().indexOf(".flac".toUpperCase()) > 0)
					{
						downloadTask.fileFormat = "flac";
					}

					// 同时下载歌词
					if (AppSettings.getInstance().downLyricWithMusic)
					{
						LyricDownloader lyricDownloader = new LyricDownloader(MusicDirectory.getInstance().getLyricDirEnsured(),
								null);
						lyricDownloader.saveLocal = true;
						song.getId();
						lyricDownloader.fetchFromNetwork(song.getSinger(), song.getTitle(), song.getDetail().mlyrcUrl);
					}
				}
				break;
			case 89:
				if ((songFileResult != null) && !CommonUtils.isBlank(songFileResult.fileurl))
				{
					// Type 89 saves to the listen path rather than the song path and builds a
					// LyricDownloadTask.
					String saveFile = MusicDirectory.getInstance().buildListenSavePath(song.getSinger(), song.getTitle());
					downloadTask = new LyricDownloadTask(songFileResult.name, song.getSinger(), saveFile, fileId,
							fileSize, 1, songFileResult.duration);
					downloadTask.url = songFileResult.fileurl;
				}

				break;
			case 81:
				if ((songFileResult != null) && !CommonUtils.isBlank(songFileResult.fileurl))
				{
					// 设置铃声
					RingtoneSetter setter = new RingtoneSetter(context);
					setter.setRingtone(song, songFileResult);
				}
				// Returns rather than breaks, because the ringtone setter runs its own status
				// check and queuing, so the status switch below must be skipped.
				return;
			case 86:
				// 下载MV
				if ((songFileResult != null) && !CommonUtils.isBlank(songFileResult.fileurl))
				{
					String saveFile = MusicDirectory.getInstance().getMvFilePath(song.getSinger(), song.getTitle());
					downloadTask = new VideoItem(songFileResult.name, song.getSinger(), saveFile, fileId, fileSize, 1,
							songFileResult.duration);
					downloadTask.url = songFileResult.fileurl;
					// MV tasks also carry the album picture URL.
					downloadTask.albumPicUrl = song.getAlbumPicUrl();
				}
				break;
			default:
				break;
			}
		} catch (Exception e)
		{
			// Any failure while building the task aborts with only a stack trace and no message to
			// the user.
			e.printStackTrace();
			return;
		}

		// Stays -1 when the manager is unavailable; no case handles -1, so nothing is shown or
		// queued.
		int status = -1;
		// Type 86 tasks are looked up in the MV manager, all others in the general one.
		if (type == 86)
		{
			if (DownloadMvMgrService.startNextTask() != null)
			{
				status = DownloadMvMgrService.startNextTask().getTaskStatus(downloadTask);
			}
		} else
		{
			if (DownloadMgrService.startNextTask() != null)
			{
				status = DownloadMgrService.startNextTask().getTaskStatus(downloadTask);
			}
		}

		switch (status)
		{
		case 2:
			// Tasks of media type 6 get no toast.
			if (downloadTask != null && downloadTask.getMediaType() != 6)
			{
				String msg = context.getString(R.string.download_tasks_already_exists, downloadTask.getName());
				ToastHelper.show(context, msg);
			}
			break;
		case 3:
			if (downloadTask != null && downloadTask.getMediaType() != 6)
			{
				// Finished tasks get an MV-specific message when the type is 86.
				String msg = type == 86 ?
					context.getString(R.string.download_tasks_already_mv_compelete, downloadTask.getName()):
					context.getString(R.string.download_tasks_already_compelete, downloadTask.getName());
				ToastHelper.show(context, msg);
			}
			break;
		case 4:
			if ((downloadTask != null) && (DownloadMgrService.startNextTask() != null))
			{
				// Media type 5 is queued in the MV manager, any other type in the general one.
				if (downloadTask.getMediaType() == 5)
				{
					DownloadMvMgrService.startNextTask().addTask(downloadTask);
				} else
				{
					DownloadMgrService.startNextTask().addTask(downloadTask);
				}

				// Only media types 1 and 5 get a confirmation; type 5 uses a fixed message instead
				// of the resource string.
				if (downloadTask.getMediaType() == 1 || downloadTask.getMediaType() == 5)
				{
					String tip = downloadTask.getMediaType() == 5 ? "已加入下载列表\n目前只支持下载标清格式MV"
							: context.getString(R.string.song_add_download_task, downloadTask.getName());
					ToastHelper.show(context, tip);
				}
			}
			break;
		default:
			break;
		}
	}
}
