/*
 * Measures and clears the music cache on disk. calculateSize walks a file or directory tree and
 * sums file sizes. As a side effect it rebuilds cacheFiles with every regular file it finds.
 * CacheTrimTask reads cacheFiles and cacheSize after that call, so calculateSize must run first.
 * trimCacheAsync runs that trim on a new thread. clearCache deletes the contents of the
 * listen-save root and the app's files directory, then shows a toast.
 */
package unnamed;

import android.util.Log;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 音乐缓存
 */
public final class CacheManager {
	private static CacheManager instance;
	/**
	 * Filled by calculateSize and getDirSize. Each calculateSize call replaces it with a fresh
	 * list, so the previous listing is discarded.
	 */
	List<File> cacheFiles = null;
	long cacheSize = 0;

	public static CacheManager getInstance() {
		if (instance == null) {
			instance = new CacheManager();
		}
		return instance;
	}

	/**
	 * 检查保存空间, 超过1GB的做清除, 每次清除50MB空间
	 */
	public void trimCacheAsync(String path) {
		Thread thread = new Thread(new CacheTrimTask(this, path));
		thread.start();
	}

	public long calculateSize(String path) {

		long size = 0;
		File file = new File(path);
		cacheFiles = new ArrayList<File>();
		try {
			if (file.isDirectory()) {
				size = getDirSize(file);
			} else {
				size = getFileSize(file);
				cacheFiles.add(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("获取文件大小", "获取失败!");
		}

		return size;
	}

	private long getDirSize(File dir) throws IOException {
		long size = 0;
		File[] files = dir.listFiles();
		// An empty or unreadable directory is deleted here and adds 0 bytes, so measuring the
		// cache also prunes empty folders.
		if (files == null || files.length <= 0) {
			dir.delete();
			return size;
		}
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				size += getDirSize(files[i]);
			} else {
				size += getFileSize(files[i]);
				cacheFiles.add(files[i]);
			}
		}
		return size;
	}

	/**
	 * The size comes from FileInputStream.available(), which is an int. A missing file is created
	 * empty and counted as 0.
	 */
	static long getFileSize(File f) throws IOException {
		FileInputStream inputstream;
		long size = 0;
		if (f.exists()) {
			inputstream = new FileInputStream(f);
			try {
				size = inputstream.available();
			} finally {
				inputstream.close();
			}
		} else {
			// 如果下载的文件不存在
			f.createNewFile();
			Log.e("获取文件大小", "文件不存在!");
		}
		return size;
	}

	/**
	 * Only the contents of both roots are removed; deleteRecursive leaves the root directories
	 * themselves in place.
	 */
	public void clearCache() {
		String oldPath = MusicDirectory.listenSaveRoot;
		File file = new File(oldPath);
		if (file.exists()) {
			deleteRecursive(file);
		}
		file = WoApplication.getInstance().getFilesDir();
		if (file.exists()) {
			deleteRecursive(file);
		}
		ToastHelper.show(WoApplication.getInstance(), WoApplication.getInstance().getAppResources()
					.getString(R.string.temp_file_del_complete));
	}

	private void deleteRecursive(File dir) {
		File[] files = dir.listFiles();
		if (files == null)
			return;
		// Each directory is emptied before its own delete, since File.delete fails on a non-empty
		// directory; exceptions from delete are ignored.
		for (File f : files) {
			if (f.isDirectory()) {
				deleteRecursive(f);
				try {
					f.delete();
				} catch (Exception e) {
				}
			} else if (f.exists()) {
				deleteRecursive(f);
				try {
					f.delete();
				} catch (Exception e) {
				}
			}
		}
	}
}
