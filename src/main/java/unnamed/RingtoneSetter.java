/*
 * Sets a song as ringtone by way of the download manager. It builds a ringtone download task from
 * the file URL, then acts on the task's status: it warns that the task already exists, applies the
 * finished file through RingtoneSetter2, or queues the download and tells the user to wait.
 * Problems along the way are reported by toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import cn.com.wo.http.result.SongDownloadInfoResult.SongDownloadInfo;

import com.iflytek.download.DownloadMgrService;
import com.iflytek.womusicclient.R;

/**
 * RingtoneSetter.java
 * 单首铃声设置
 */
public final class RingtoneSetter
{
	/**
	 * Read by ToastStringRunnable; showToast casts it to Activity, so it must be one whenever that
	 * path runs.
	 */
	Context context = null;	// 上下文
	MusicItem song = null;					// 音乐对象
	
	public RingtoneSetter(Context context)
	{
		this.context = context;
	}
	
	public final void setRingtone(MusicItem item, SongDownloadInfo result)
	{
		song = item;
		
		// 如果没有包含铃声资源链接，直接返回提示
		if((result==null) || CommonUtils.isBlank(result.getFileurl()))
		{
			ToastHelper.show(context, "对不起,铃音资源不存在");
			return;
		}
		
		// 存在铃声链接，则构建下载任务
		DownloadTask2 downloadTask = null;
		try
		{
			// 获取保存文件路径
			String saveFile = MusicDirectory.getInstance().getRingtoneFilePath(song.getSinger(), song.getTitle());
			// The size is passed as 0, and the id comes from the result rather than the song.
			downloadTask = new RingtoneItem(result.name, song.getSinger(), saveFile, result.id, 0, 1, result.duration);
			downloadTask.url = result.fileurl;
		}catch (Exception e)
		{
			showToast(R.string.download_error);
			return;
		}
		
		// Stays -1 when no manager is available; no case matches -1, so nothing is shown.
		int status = -1;
		if (DownloadMgrService.startNextTask() != null)
		{
			status = DownloadMgrService.startNextTask().getTaskStatus(downloadTask);
		}
		switch(status)
		{
		case 2:
			ToastHelper.show(context, "该下载任务已存在!");
			break;
		case 3:
			// The stored task is looked up to get the path of the downloaded file.
			DownloadTask2 task = DownloadMgrService.startNextTask().findTask(downloadTask);
			if(task!=null)
			{
				boolean success = RingtoneSetter2.setRingtone(context, task.filePath, task.getName());
				showToast(success ? R.string.set_ringtone_success : R.string.set_ringtone_failed);
			}
			break;
		case 4:
			ToastHelper.show(context, "需要先下载到本地才能设为铃声，铃声文件已添加到下载列表");
			if((downloadTask instanceof RingtoneItem) && (DownloadMgrService.startNextTask() != null))
			{
				DownloadMgrService.startNextTask().addTask(downloadTask);
			}
			break;
		default:
			break;
		}
	}
	
	void showToast(int id)
	{
		((Activity)context).runOnUiThread(new ToastStringRunnable(this, id));
	}
}
