package unnamed;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Reads what a local audio file says about itself: its size in bytes (as text, as the scan's size
 * filter expects) and, from its tags, title, singer, album, genre, track, duration and whether it
 * carries a picture. Tags the file lacks stay empty, so LocalSong falls back to its file name.
 */
public final class MusicInfoLoader {

	public static SongDetail loadInfo(String path) throws IOException {
		if (path == null) {
			throw new FileNotFoundException("no path");
		}
		File file = new File(path);
		if (!file.isFile()) {
			throw new FileNotFoundException(path);
		}
		SongDetail detail = new SongDetail();
		detail.mFileSize = String.valueOf(file.length());
		detail.mSongUrl = path;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(path);
			detail.mTitle = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
			detail.mAuthor = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
			detail.mAlbum = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
			detail.mGenre = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE);
			String track = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER);
			if (track != null) {
				// "3/12" is track 3.
				int slash = track.indexOf('/');
				detail.mTrack = (int) CommonUtils.parseLongSafe(slash >= 0 ? track.substring(0, slash) : track);
			}
			String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			if (duration != null) {
				detail.mDuration = CommonUtils.parseLongSafe(duration);
				detail.mLocalDuration = (int) detail.mDuration;
			}
			detail.mHasPic = retriever.getEmbeddedPicture() != null;
		} catch (RuntimeException e) {
			// Not a file the platform can read tags from: only size and path are known.
		} finally {
			retriever.release();
		}
		return detail;
	}
}
