/*
 * Callbacks MusicItem uses to report a url request's result or error, suppressed after cancelPlay.
 */
package unnamed;

import cn.com.wo.http.result.SongDownloadInfoResult;

public abstract interface RequestListener
{
  public abstract void onResult(MusicItem item, int what,
		  SongDownloadInfoResult result);
  
  public abstract void onError(MusicItem item, int what, String message, String detailMessage);
}
