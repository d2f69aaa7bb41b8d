/*
 * Scans shared storage for music and passes the files to a SearchListener. init must run first,
 * because it creates the LocalSearchTask that holds the scan state. startScan lists the folders of
 * media-store music and collects the files whose suffix matches. When the scan ends, it posts a
 * message that ScanHandler routes back to startFilter. startFilter keeps files of at least 1 MB,
 * sorts them and calls onResults. Storage problems are reported instead through reportStatus and
 * onStatus.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

/**
 * 本地搜索的管理类，连接界面回调与扫描任务
 */
public class LocalSearchManager {

	SearchListener listener = null;
	LocalSearchTask task = null;

	public void cancel() {
		if (this.task != null) {
			// Only sets a flag. The scan loop checks it once per media row, so cancelling takes
			// effect at the next row and no results are delivered.
			task.cancelled = true;
		}
	}

	/**
	 * 扫描文件/媒体库的状态码汇报
	 */
	public void reportStatus(int status) {
		listener.onStatus(status);
	}

	/**
	 * 接受过滤指令
	 */
	public void startFilter(ScanResult result) {
		// Called by ScanHandler with the task's result after a scan that was not cancelled.
		this.filterLargeFiles(result);
	}

	/**
	 * 初始化
	 */
	public void init(SearchListener listener, Context context) {
		this.listener = listener;
		// Links the task back to this manager so ScanHandler can reach reportStatus and
		// startFilter.
		this.task = new LocalSearchTask(this.listener, context);
		this.task.manager = this;
	}

	/**
	 * 接受扫描指令
	 */
	public void startScan(ScanCallback callback, String[] suffixes) {
		if (this.listener != null) {
			SearchListener listener = this.listener;
		}
		this.scanMediaFiles(callback, suffixes);
	}

	/**
	 * 1、过滤文件，仅保留>=1M的文件
	 * 2、排序后将最终结果回调给UI界面
	 */
	void filterLargeFiles(final ScanResult result) {
		// 1 * 1024 * 1024 = 1,048,576 bytes. A file of exactly that size is kept.
		final int MPE_SEARCH_SIZE_THRESHOLD = 1 * 1024 * 1024;	//>=1M
		final int pathCount = null == result.paths ? 0 : result.paths.size();
		final ArrayList<LocalSong> songs = new ArrayList<LocalSong>(pathCount);
		int count = 0;
		
		for (String path : result.paths) {
			LocalSong song = new LocalSong(path);
			long lsize = CommonUtils.parseLongSafe(song.getDetail().mFileSize);
			song.setType(MusicType.File);
			
			if (lsize >= MPE_SEARCH_SIZE_THRESHOLD) {
				// Ids are given in scan order to kept files only, before sorting. For example,
				// sizes 2 MB, 500 KB and 3 MB give ids "0", none and "1".
				song.setId(count + "");
				songs.add(song);
				++count;
			}
		}
		SongListSorter sorter = new SongListSorter();
		sorter.setSongs(songs);
		sorter.sortSongs();
		ArrayList<LocalSong> sorted = sorter.songs;
		this.listener.onResults(sorted);
	}

	/**
	 * 查询系统媒体库中音乐所在的目录，然后按扩展名过滤这些目录中的文件
	 */
	void scanMediaFiles(final ScanCallback callback, String[] suffixes) {
		task.suffixes = suffixes;

		final String state = Environment.getExternalStorageState();

		// Status codes: -3 when storage is removed, -4 when it is shared, -2 for any other
		// unmounted state. A result is never posted in these cases.
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			if (state.equals(Environment.MEDIA_REMOVED)) {
				task.sendStatus(-3);
			} else if (state.equals(Environment.MEDIA_SHARED)) {
				task.sendStatus(-4);
			} else {
				task.sendStatus(-2);
			}

			return;
		} else {
			// The result object is reused across scans and its path list is cleared in place.
			if (null == task.result) {
				task.result = new ScanResult();
			} else {
				task.result.paths.clear();
			}

			// search ...
			if (null != task.resolver) {
				// Only rows flagged is_music, ordered by title sorted.
				final Cursor cursor = task.resolver.query(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
						"is_music=1", null, MediaStore.Audio.Media.TITLE_KEY);

				if (null != cursor) {
					if (cursor.moveToFirst()) {
						do {
							// 支持停止
							if (task.cancelled) {
								break;
							}
							// 获取路径名称
							String path = cursor.getString(cursor
									.getColumnIndex(MediaStore.Audio.Media.DATA));
							if (CommonUtils.isBlank(path)) {
								continue;
							}

							// Turns "/sdcard/Music/a.mp3" into "/sdcard/Music". With index 0, as
							// in "/a.mp3", the path stays whole, and listFiles on a file gives
							// null, so the row is skipped.
							final int index = path.lastIndexOf("/");
							if (index > 0) {
								path = path.substring(0, index);
							}

							if (CommonUtils.isBlank(path)) {
								continue;
							}

							File dir = new File(path);

							if (!(dir.exists())) {
								continue;
							}

							File[] files = dir.listFiles(new SuffixFilter(task));
							if (null == files || files.length == 0) {
								continue;
							}

							// record result
							for (File it : files) {
								String filePath = it.getAbsolutePath();
								// Many songs share a folder, so the same folder may be listed
								// again. This check keeps each file path once.
								int exists = (null != task.result.paths && task.result.paths
										.contains(filePath)) ? 1
										: 0;
								if (0 == exists) {
									task.result.paths.add(filePath);
								}
							}
						} while (cursor.moveToNext());
					}
					cursor.close();

					// The flag is reset so the next scan is not cancelled from the start. Only a
					// scan that was not cancelled posts message 2 for filtering.
					final boolean cancelled = task.cancelled;
					task.cancelled = false;
					
					if (!cancelled)
					{
						task.handler.sendEmptyMessage(2);
					}
				}
			}
		}
	}
}
