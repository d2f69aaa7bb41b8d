/*
 * Base type for a playable song entry, holding its SongDetail, MusicType, a time value and a
 * RequestListener. resolveUrl returns the direct url when getUrl has one; otherwise it stores the
 * listener and calls the onPrepare hook, and a subclass later reports back through notifyResult or
 * notifyError. cancelPlay raises a flag that silences those callbacks until the next resolveUrl
 * clears it. Most setters do nothing here, so values that MusicList.load passes to them are kept
 * only where a subclass overrides them.
 */
package unnamed;

import android.content.Context;

import cn.com.wo.http.result.SongDownloadInfoResult;
import cn.com.wo.v4.player.PlayerController;

import java.io.Serializable;

public abstract class MusicItem implements Serializable {

	private static final long serialVersionUID = -4436269855866567578L;

	private RequestListener listener;

	protected SongDetail detail = new SongDetail();
	private long time = 0L;
	protected MusicType type = null;
	protected String sourceUrl;
	private boolean hasCanceledPlay = false;
	public boolean isOtherResource = false;

	public boolean mIsNeedRedirect = false;

	public final int checkFormat(String url) {
		int format = 0;
		if (url.startsWith("http://")) {
			final String lowerUrl = url.toLowerCase();
			String fileformat_tag = "fileformat" + "=";

			String fileformat_value = null;
			int start_pos = lowerUrl.indexOf(fileformat_tag);
			if ((start_pos > 0) && (start_pos < lowerUrl.length())) {
				int begin_pos = start_pos + fileformat_tag.length();
				if (begin_pos < lowerUrl.length()) {
					fileformat_value = lowerUrl.substring(begin_pos);
					int end_pos = fileformat_value.indexOf("&");
					if (end_pos > 0) {
						fileformat_value = fileformat_value.substring(0,
								end_pos);
					}
				}
			}
			if (fileformat_value == null) {
				format = 0;
			} else {
				format = -2;
			}
		}
		return format;
	}

	protected abstract boolean isSameItem(MusicItem other);

	public abstract MusicItem copy();

	public abstract String getAlbumPicUrl();

	public abstract String getContentId();

	public abstract String getUrl();

	public abstract String getTitle();

	public abstract String getSinger();

	public abstract String getId();

	/**
	 * Items of different MusicType never match; only same-type pairs reach the subclass
	 * comparison, which MusicList.indexOf relies on to find duplicates.
	 */
	public final boolean isSameAs(MusicItem other) {
		if ((other == null) || (getType() != other.getType()))
			return false;
		return isSameItem(other);
	}

	/**
	 * Recreates an empty detail when setMusicInfo stored null, so this never returns null.
	 */
	public SongDetail getDetail() {
		if (this.detail == null)
			this.detail = new SongDetail();
		return this.detail;
	}

	public void setMusicInfo(SongDetail detail) {
		this.detail = detail;
	}

	public void setSongName(String songName) {

	}

	public void setSinger(String singer) {

	}

	public void setAlbum(String album) {

	}

	public void setGenre(String genre) {

	}

	public void setFileItemPath(String fileItemPath) {

	}

	public void setId(String id) {

	}

	public void setAlbumPicUrl(String albumPicUrl) {

	}
	
	/**
	 * Unlike getDetail, this drops the value instead of creating a detail when none is set.
	 */
	public void setFileSize(String fileSize) {
		if (this.detail != null)
			this.detail.mFileSize = fileSize;
	}

	protected void onPrepare() {

	}

	protected void onCancel() {

	}

	public final boolean isOtherResource() {
		return this.isOtherResource;
	}

	public void setOtherResource(boolean isOtherResource) {
		this.isOtherResource = isOtherResource;
	}

	public final boolean isCanceledPlay() {
		return this.hasCanceledPlay;
	}

	public void setHasCanceledPlay(boolean hasCanceledPlay) {
		this.hasCanceledPlay = hasCanceledPlay;
	}

	/**
	 * The flag is set before onCancel runs, so any notify call made from the hook is already
	 * suppressed.
	 */
	public final void cancelPlay() {
		setHasCanceledPlay(true);
		onCancel();
	}

	public long getTime() {
		return this.time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public MusicType getType() {
		return this.type;
	}

	public void setType(MusicType type) {
		this.type = type;
	}

	public void setUrl(String url) {

	}

	public void setHttpItemMusicInfo(String httpItemMusicInfo) {

	}

	public void setDuration(long duration) {
		if (this.detail != null)
			this.detail.mDuration = duration;
	}

	public void setOnRequestResListener(RequestListener listener) {
		this.listener = listener;
	}

	public Context getPlayerContext() {
		return PlayerController.getInstance((Context) null).getService();
	}

	public RequestListener getListener() {
		return this.listener;
	}

	public String resolveUrl(RequestListener listener) {
		// Clearing the flag here lets callbacks through again after an earlier cancelPlay.
		setHasCanceledPlay(false);

		String url = getUrl();
		if (url == null) {
			// no direct url yet: remember the listener and start the request
			this.listener = listener;

			onPrepare();
		}
		return url;
	}

	protected final void notifyResult(final int what,
			SongDownloadInfoResult songDownloadInfoResult) {

		// Delivered only while a listener is set and play was not cancelled; otherwise the result
		// is dropped.
		if ((this.listener != null) && (!isCanceledPlay())) {
			listener.onResult(this, what, songDownloadInfoResult);
		}
	}

	protected final void notifyError(final int what, String message) {

		if ((this.listener != null) && (!isCanceledPlay())) {
			listener.onError(this, what, message, null);
		}
	}

	protected final void notifyErrorDetail(final int what,
			final String message, String detailMessage) {

		if ((this.listener != null) && (!isCanceledPlay())) {
			listener.onError(this, what, message, detailMessage);
		}
	}
}
