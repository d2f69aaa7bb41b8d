/*
 * Receives the download-info result together with the song it was for and its source index.
 */
package unnamed;

import cn.com.wo.http.result.SongDownloadInfoResult;

public interface SongDownloadListener {

	/**
	 * 歌曲下载信息
	 */
	public void onDownloadInfo(SongDownloadInfoResult result, MusicItem item, int sourceIndex);

}
