/*
 * Loads song lyrics either from an .lrc file in the lyric directory or over the network, through a
 * StreamDownloader that writes into a memory buffer. Results and failures go out as messages from
 * deliverResult and notifyFailed to a LyricMessageHandler, which calls the listener on its own
 * thread. A network fetch starts a 30-second LyricRetryTimer that cancels loading and reports
 * failure when it runs out, while download errors are retried through LyricRetryTask when lyricUrl
 * is set.
 */
package unnamed;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public final class LyricDownloader implements DownloadCallback
{
	/**
	 * Message codes read by LyricMessageHandler; for the loaded code, obj carries the result type
	 * string.
	 */
	static final int MSG_LYIRC_LOADED = 0x200;//512
	static final int MSG_LYIRC_FAILED = 0x201;//513
	
	/**
	 * Replaced on every fetchFromNetwork; the instance made by the constructor lets cancelLoading
	 * call stop before any fetch.
	 */
	private StreamDownloader downloader = null;
	/**
	 * Null when no timer is pending; cancelTimer sets it back to null.
	 */
	private android.os.CountDownTimer retryTimer;
	
	LyricListener listener = null;
	
	/**
	 * Null until the first fetch, so onFinished needs a fetch to have run; its bytes become text
	 * in the platform default charset.
	 */
	private java.io.OutputStream resultBuffer = null;
	
	public RequestController fetcher;
	public RequestCallback requestCallback;
	

	/**
	 * Read by the handler when delivering, so it must be set before deliverResult is called.
	 */
	String lyricText = null;
	public String savePath = null;
	public String lyricUrl = null;
	
	public String title = null;
	private String cacheKey = null;
	
	public String artist = null;
	/**
	 * Incremented by LyricRetryTask; onError stops retrying once it reaches 3.
	 */
	int retryCount = 0;
	
	public boolean saveLocal = false;
	/**
	 * Set to true by cancelLoading, which fetchFromNetwork also calls, and never reset in this
	 * class; while true, loadLyric reports nothing.
	 */
	public boolean cancelled = false;
	
	/**
	 * The handler binds to the Looper of the thread that runs the constructor, and listener calls
	 * happen on that thread.
	 */
	private Handler handler = new LyricMessageHandler(this);
	

	public LyricDownloader(String cacheKey, LyricListener listener)
	{
		this.downloader = new StreamDownloader();
		this.listener = listener;
	}
	
	/**
	 * Gives dirPath + name-title.lrc, or dirPath + title.lrc when name is empty. For example,
	 * artist "A" with title "B" gives dirPath + "A-B.lrc". An empty title gives "".
	 */
	public static String buildLyricPath(String name, String title)
	{
		String dirPath = MusicDirectory.getInstance().getLyricDirEnsured();
		String path = "";

		if ((title != null) && (title.length() > 0)) {
			if ((name != null) && (name.length() > 0)) {
				path = dirPath + name + "-" + title + ".lrc";
			} else {
				path = dirPath + title + ".lrc";
			}
			// A path whose canonical form leaves the lyric directory, such as a title containing
			// "../", gives "".
			if (!isInsideDir(dirPath, path)) {
				path = "";
			}
		}

		return path;
	}
	
	private static boolean isInsideDir(String dirPath, String path)
	{
		try {
			String base = new File(dirPath).getCanonicalPath();
			// The trailing separator stops a sibling directory like "lyrics2" from matching
			// "lyrics". Any I/O error counts as outside.
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			String target = new File(path).getCanonicalPath();
			return target.startsWith(base);
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Returns the whole file as text, or "" when the path is empty, the file is missing or it
	 * cannot be read.
	 */
	private String readLocalFile(String artist, String title)
	{
		String pathString = buildLyricPath(artist, title);
		
		if (fileExists(pathString)) {
			try {
				FileInputStream fi = new FileInputStream(pathString);
				try {
				
				BufferedReader br = new BufferedReader(new InputStreamReader(fi));
				StringBuffer strBuf = new StringBuffer();
				
				char[] c = new char[1024];
				
				while (true) {
					int n = br.read(c);
					if (n == -1) {
						break;
					}
					strBuf.append(c,0,n);
					// append copies only the n characters read on each pass.
					c = new char[1024];
				}
				return strBuf.toString();
				} finally {
					fi.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "";
	}
	
	/**
	 * A null or empty path counts as missing, and so does any exception from the check.
	 */
	private static boolean fileExists(String path)
	{
		if ((path == null) || (path.length() == 0)) {
			return false;
		}
		
		try {
			java.io.File file = new java.io.File(path);

			return file.exists();
		} catch (Exception e) {
			;
		}
		return false;
	}

	@Override
	public final void onResponse(String contentType, long size, String mimeType) {
		
		;
	}

	@Override
	public final void onNotOpened() {
		;
	}
	
	@Override
	public final void onError(int error)
	{
		// LyricRetryTask raises retryCount, so errors at counts 0, 1 and 2 retry and the next
		// error reports failure.
		if ((lyricUrl != null) 
				&& (retryCount < 3)) {
			//retry fetch from network
			handler.post(new LyricRetryTask(this));
		} else {
			notifyFailed();
		}
	}
	
	@Override
	public final void onFinished() {
		// An empty body counts as a failure.
		String content = resultBuffer.toString();
		
		if ((content != null) && (content.length() > 0)) {
			lyricText = content;
			// The file is written before the success message is posted.
			if (isSaveLocal())
				saveToFile(content);
			deliverResult("lyric_from_network_success");
		} else {
			notifyFailed();
		}
	}

	/**
	 * Overwrites savePath, which fetchFromNetwork sets, in the platform default charset; errors
	 * are only printed.
	 */
	void saveToFile(String data) {

		File file = new File(savePath);
		try {
			if (file.exists() == false) {
				file.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(savePath, false);
			try {
				fos.write(data.getBytes());
			} finally {
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets savePath, stops any earlier download and timer, starts a new buffer and downloader, and
	 * last starts a fresh timer.
	 */
	public final void fetchFromNetwork(String artist, String title, String url)
	{
		this.savePath = buildLyricPath(artist, title);
		
		// This also marks the loader as cancelled; see the cancelled field.
		cancelLoading();
		
		resultBuffer = null;
		resultBuffer= new ByteArrayOutputStream();
		downloader = new StreamDownloader();
		downloader.startDownload(url, resultBuffer, this);
		
		resetTimer();
		startTimer();
	}
	
	/**
	 * If the local file has text, posts it as lyric_in_local and returns true. If not, posts a
	 * failure unless retry is set and returns false, so the caller can fetch from the network.
	 * Returns true without posting while cancelled is set.
	 */
	public final boolean loadLyric(String artist, String title, boolean retry)
	{
		String lyric = readLocalFile(artist, title);
		
		if (!this.cancelled) {
			if ((lyric != null) && (lyric.length() > 0)) {
				lyricText = lyric;
				deliverResult("lyric_in_local");
				return true;
				} else {
				if (!retry)
					notifyFailed();
				return false;
				}
		}
		
		return true;
	}
	
	/**
	 * The timer is stopped first so its onFinish cannot report a timeout for a download that is
	 * being cancelled.
	 */
	public final void cancelLoading()
	{
		this.cancelTimer();
		downloader.stop();
		
		this.cancelled = true;
	}
	
	public final void notifyFailed()
	{
		handler.sendEmptyMessage(MSG_LYIRC_FAILED);
	}
	
	/**
	 * Posts a message instead of calling the listener, so the listener runs on the handler's
	 * thread.
	 */
	void deliverResult(String type)
	{
		Message msg = handler.obtainMessage();
		msg.what = MSG_LYIRC_LOADED;
		msg.obj = type;
		handler.sendMessage(msg);
	}
	
	void cancelTimer()
	{
		if(retryTimer != null)
		{
			retryTimer.cancel();
			retryTimer = null;
		}
	}
	
	public void resetTimer()
	{
		cancelTimer();
		// Runs 30 seconds with ticks every second; when it runs out, loading is cancelled and a
		// failure is reported.
		retryTimer = new LyricRetryTimer(this, 30000, 1000);
	}

	/**
	 * Does nothing unless resetTimer has created a timer since the last cancel.
	 */
	public void startTimer() {
		if(retryTimer != null)
			retryTimer.start();
	}
	
	/**
	 * @return the saveLocal
	 */
	boolean isSaveLocal() {
		return saveLocal;
	}
}
