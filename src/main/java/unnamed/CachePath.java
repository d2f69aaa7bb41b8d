/*
 * Maps a track URL, with an optional file name and subdirectory, to a final cache file and a
 * temporary download file under one fixed base directory. Downloads are written to the temporary
 * path, then renamed to the final path by finishDownload or removed by deleteTempFile on failure.
 * exists checks only the final path. Building an instance starts an asynchronous cache trim of the
 * base directory.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public final class CachePath {
	private static String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.iflytek.womusicclient/listensave/";

	private String fileName;
	private String subDir;
	private String url;
	
	public CachePath(String fileName, String subDir, String uRL) {
		this.fileName = fileName;
		this.subDir = subDir;
		this.url = uRL;
		CacheManager.getInstance().trimCacheAsync(baseDir);
	}

	public final String getUrl() {
		return url;
	}

	public final boolean exists() {
		String filePath = getFilePath();
		if (!"".equals(filePath)) {
			File file = new File(filePath);
			if (file.exists()) {
				return true;
			}
		}
		return false;
	}

	public final String getFilePath() {
		String suffix = ".womusic";
		String fileFormat = ".flac";
		if (url.toUpperCase().indexOf(fileFormat.toUpperCase()) > 0) {
			suffix = ".flacwomusic";
		}
		if (fileName != null && subDir != null) {
			return baseDir + subDir + "/" + fileName + suffix;
		} else if (fileName != null && subDir == null) {
			return baseDir + fileName + suffix;
		}
		// Without a file name the subdirectory is ignored, and the MD5 hex of the URL names the
		// file.
		return baseDir + CommonUtils.md5Hex(url) + suffix;
	}

	public final String getTempFilePath() {
		if (fileName != null && subDir != null) {
			return baseDir + subDir + "/" + fileName + ".t";
		} else if (fileName != null && subDir == null) {
			return baseDir + fileName + ".t";
		}
		return baseDir + CommonUtils.md5Hex(url) + ".t";
	}

	public final void finishDownload() {
		File tempFile = new File(getTempFilePath());
		if (tempFile.exists()) {
			tempFile.renameTo(new File(getFilePath()));
		}
	}

	public final void deleteTempFile() {
		File tempFile = new File(getTempFilePath());
		if (tempFile.exists()) {
			tempFile.delete();
		}	
	}

	public final void ensureDirs() {
		String filePath = baseDir;
		try {
			File f = new File(filePath);
			if (f.exists() && !f.isDirectory()) {
				f.delete();
				f.mkdirs();
			} else if (!f.exists()) {
				f.mkdirs();
			}
		} catch (Exception e) {
		}
		if (this.subDir != null) {
			filePath = baseDir + this.subDir;
		}
		File file = new File(filePath);
		if (!file.exists() || !file.isDirectory()) {
			file.mkdirs();
		}
	}
}
