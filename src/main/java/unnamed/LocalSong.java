/*
 * Represents a song stored as a local file and identified by its path. Metadata lives in a
 * SongDetail, which the constructors and setUrl load from the file; when loading fails they
 * substitute an empty SongDetail. The title, singer and album-picture getters read that detail and
 * fall back to defaults. The file size is re-read from disk whenever the path changes, and
 * equality compares paths ignoring case and a leading /mnt prefix.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class LocalSong extends MusicItem {

	public LocalSong() {
		this.filePath = null;
		this.fileSize = 0;
		this.id = null;
		this.type = MusicType.File;
		this.detail = new SongDetail();
	}

	public LocalSong(String url) {
		this.filePath = null;
		this.fileSize = 0;
		this.id = null;
		this.type = MusicType.File;
		this.filePath = url;
		this.updateFileSize();
		try {
			this.detail = MusicInfoLoader.loadInfo(url);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Whether loadInfo threw or returned null, detail is non-null after this block.
			if (this.detail == null) {
				this.detail = new SongDetail();
			}
		}
	}

	@Override
	public boolean equals(Object pObj) {
		MusicItem ms = (MusicItem) pObj;
		return this.isSameItem(ms);
	}

	@Override
	protected final boolean isSameItem(MusicItem pItem) {
		if (pItem != null && this.filePath != null && pItem.getUrl() != null) {
			String path1 = this.filePath;
			String path2 = pItem.getUrl();
			// Dropping the first four characters turns "/mnt/sdcard/a.mp3" into "/sdcard/a.mp3",
			// so it matches "/SDCARD/A.MP3" under equalsIgnoreCase.
			if (path1.startsWith("/mnt/"))
				path1 = path1.substring(4);
			if (path2.startsWith("/mnt/")) {
				path2 = path2.substring(4);
			}
			return path1.equalsIgnoreCase(path2);
		}
		return false;
	}

	private String filePath;
	private long fileSize;
	private String id;

	@Override
	public MusicItem copy() {
		// The copy receives the detail and the path, and setFileItemPath recomputes its size; the
		// id is not carried over.
		MusicItem item = new LocalSong();

		item.setMusicInfo(this.detail);
		item.setFileItemPath(this.filePath);

		return item;
	}

	@Override
	public String getAlbumPicUrl() {
		return this.detail != null ? this.detail.mAlbumPicUrl : "";
	}

	@Override
	public String getContentId() {
		return null;
	}

	public long getFileSize() {
		return fileSize;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getSinger() {
		return CommonUtils.isBlank(this.detail.mAuthor) ? "未知歌手"
				: this.detail.mAuthor;
	}

	@Override
	public String getTitle() {
		int nameStart = 0;
		int nameEnd = 0;
		if (detail == null)
			detail = new SongDetail();
		if (CommonUtils.isBlank(this.detail.mTitle)) {
			if (this.filePath != null) {
				// For "/sdcard/music/song.mp3" the last '/' is at 13 and the last '.' at 18,
				// giving "song". For "/a.b/song" the dot lies before the name, so the end falls
				// back to the full length and the title is again "song". The derived title is
				// stored in detail, so later calls return it directly.
				nameStart = filePath.lastIndexOf('/') + 1;
				nameEnd = filePath.lastIndexOf('.');
				if (nameEnd <= nameStart)
					nameEnd = filePath.length();
				detail.mTitle = filePath.substring(nameStart, nameEnd);
			} else {
				detail.mTitle = "未知歌曲";
			}
		}
		return detail.mTitle;
	}

	@Override
	public String getUrl() {
		return this.filePath;
	}

	@Override
	public void setAlbumPicUrl(final String albumPicUrl) {
		super.setAlbumPicUrl(albumPicUrl);
		if (this.detail != null) {
			this.detail.mAlbumPicUrl = albumPicUrl;
		}
	}

	@Override
	public void setFileItemPath(String pPath) {
		filePath = pPath;
		updateFileSize();
	}

	public void setFileSize(long pSize) {
		this.fileSize = pSize;
	}

	@Override
	public void setId(String pId) {
		this.id = pId;
	}

	@Override
	public void setSinger(String singerName) {
		super.setSinger(singerName);
		if (this.detail != null)
			this.detail.mAuthor = singerName;
	}

	@Override
	public void setSongName(String songName) {
		super.setSongName(songName);
		if (this.detail != null)
			this.detail.mTitle = songName;
	}

	public void setTitle(String pTitle) {
		if (detail == null)
			detail = new SongDetail();
		this.detail.mTitle = pTitle;
	}

	@Override
	public void setUrl(String pUrl) {
		super.setUrl(pUrl);
		this.filePath = pUrl;
		updateFileSize();
		try {
			this.detail = MusicInfoLoader.loadInfo(pUrl);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (detail == null)
				detail = new SongDetail();
		}
	}

	private void updateFileSize() {
		try {
			// File.length returns 0 for a missing file. A null path makes the File constructor
			// throw; that exception is caught and the previous size is kept.
			File localFile = new File(this.filePath);
			this.fileSize = localFile.length();
		} catch (Exception e) {
			return;
		}
	}
}
