package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Fetches one download task at a time over HTTP with StreamDownloader into the task's file,
 * resuming a partial file, names the finished file by its type, and tells the attached listener
 * (the download service) on the main thread: the file's type and length, each percent, the end,
 * a cancel or an error.
 * Errors go as (message id, code): message 1 fails the task and moves on (codes 0 network, 1 no
 * such file, 3 bad address, 16 no address), message 2 fails it and pauses all (4 storage full,
 * 5 no storage).
 */
public final class DownloadEngine {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private DownloadEngineListener listener;
	private StreamDownloader downloader;
	private DownloadTask2 task;

	public final void attach(DownloadEngineListener listener) {
		this.listener = listener;
	}

	public final void detach(DownloadEngineListener listener) {
		if (this.listener == listener) {
			cancel(false);
			this.listener = null;
		}
	}

	public final synchronized void start(DownloadTask2 task) {
		this.task = task;
		startWithPath(task.getFilePath());
	}

	/**
	 * Fetches the task last started into the given file, going on from the bytes already in it
	 * when the task's length is known.
	 */
	public final synchronized void startWithPath(String path) {
		stopDownloader();
		final DownloadTask2 current = task;
		if (current == null) {
			return;
		}
		if (CommonUtils.isBlank(current.url)) {
			post(null, 1, 16, null, 0);
			return;
		}
		if (CommonUtils.isBlank(path)) {
			post(null, 2, 5, null, 0);
			return;
		}
		final File file = new File(path);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists() && !dir.mkdirs()) {
			post(null, 2, 5, null, 0);
			return;
		}
		long offset = 0;
		if (current.totalLength > 0 && file.exists() && file.length() < current.totalLength) {
			offset = file.length();
		}
		FileOutputStream out;
		try {
			out = new FileOutputStream(file, offset > 0);
		} catch (IOException e) {
			post(null, 2, 5, null, 0);
			return;
		}
		final long start = offset;
		final long[] length = { current.totalLength };
		final String[] type = { current.ext };
		final StreamDownloader d = new StreamDownloader();
		d.disableSleep();
		downloader = d;
		d.progressListener = new ProgressListener() {
			private int percent = -1;

			@Override
			public void onProgress(long written) {
				long total = length[0];
				int p = total > 0 ? (int) (written * 100 / total) : 0;
				if (p != percent) {
					percent = p;
					post(d, -1, p, null, 0);
				}
			}
		};
		d.startAt(current.url, out, start, new DownloadCallback() {
			@Override
			public void onFinished() {
				post(d, -2, 0, finish(file, type[0]), 0);
			}

			@Override
			public void onResponse(String contentType, long total, String realUrl) {
				length[0] = total;
				File parent = file.getAbsoluteFile().getParentFile();
				if (parent != null && parent.getUsableSpace() < total - start) {
					post(d, 2, 4, null, 0);
					d.stop();
					return;
				}
				type[0] = extensionOf(realUrl, contentType, current.ext);
				post(d, -3, 0, type[0], total);
			}

			@Override
			public void onError(int errorCode) {
				post(d, 1, errorCode, null, 0);
			}

			@Override
			public void onNotOpened() {
			}
		});
	}

	/**
	 * A finished file whose name does not end in its type (song and MV paths are singer folder +
	 * title) gets the file's type as extension, so scans and players know it; returns the final path.
	 */
	static String finish(File file, String ext) {
		String name = file.getName();
		if (CommonUtils.isBlank(ext) || name.toLowerCase().endsWith("." + ext.toLowerCase())) {
			return file.getAbsolutePath();
		}
		File target = new File(file.getPath() + "." + ext);
		if (target.exists()) {
			target.delete();
		}
		return file.renameTo(target) ? target.getAbsolutePath() : file.getAbsolutePath();
	}

	/**
	 * Stops the running fetch; with notify the listener hears onCancel.
	 */
	public final synchronized void cancel(boolean notify) {
		boolean running = downloader != null;
		stopDownloader();
		if (notify && running) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.onCancel();
					}
				}
			});
		}
	}

	private void stopDownloader() {
		if (downloader != null) {
			downloader.stop();
			downloader = null;
		}
	}

	/**
	 * Hands one event to the listener on the main thread, unless the fetch that raised it (from)
	 * has since been stopped. kind: -1 progress (value), -2 done (text = path), -3 file info
	 * (text = extension, length), otherwise an error with that message id and code value.
	 */
	private void post(final StreamDownloader from, final int kind, final int value, final String text, final long length) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				synchronized (DownloadEngine.this) {
					if (listener == null || (from != null && from != downloader)) {
						return;
					}
					if (kind == -2 || kind >= 0) {
						downloader = null;
					}
				}
				switch (kind) {
				case -1:
					listener.onProgress(value);
					break;
				case -2:
					listener.onComplete(text);
					break;
				case -3:
					listener.onFileInfo(text, length);
					break;
				default:
					listener.onError(kind, value);
					break;
				}
			}
		});
	}

	/**
	 * "mp3" from ".../a.mp3?x=1"; else from an audio or video content type; else the task's own.
	 */
	static String extensionOf(String url, String contentType, String fallback) {
		if (url != null) {
			String path = url;
			int q = path.indexOf('?');
			if (q >= 0) {
				path = path.substring(0, q);
			}
			int slash = path.lastIndexOf('/');
			int dot = path.lastIndexOf('.');
			if (dot > slash && dot < path.length() - 1) {
				return path.substring(dot + 1).toLowerCase();
			}
		}
		if (contentType != null) {
			if (contentType.startsWith("audio/mpeg")) {
				return "mp3";
			}
			if (contentType.startsWith("video/mp4")) {
				return "mp4";
			}
		}
		return fallback;
	}
}
