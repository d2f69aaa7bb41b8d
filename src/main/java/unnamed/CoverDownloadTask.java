/*
 * Downloads a cover image into an in-memory buffer on a background thread, then on the UI thread
 * writes it to the picture path chosen from the SharePreparer and opens its share dialog. The task
 * reads the preparer's package-visible fields song, songboard, coverSource, lastResult and
 * loadingDialog directly, so these must be set before execute. On success, failure or cancellation
 * alike, the buffer is closed, the share dialog is shown if a result exists, and the loading
 * dialog is dismissed.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class CoverDownloadTask extends AsyncTask 
{
	/**
	 * Filled by doInBackground and read only in onPostExecute, after the download has returned
	 * true.
	 */
	private ByteArrayOutputStream buffer = null;
	private Object url;
	private SharePreparer owner;

	public CoverDownloadTask(SharePreparer sharePreparer) {
		this.owner = sharePreparer;
		this.buffer = new ByteArrayOutputStream();
		this.buffer.reset();
	}

	/**
	 * Copies the response body of url byte by byte into out through 8 KB buffers, using the
	 * ImageLoader timeouts; it returns true after reading to end of stream and false on any
	 * IOException. Closing outStream also closes out, which leaves a ByteArrayOutputStream's
	 * contents readable.
	 */
	private static boolean downloadTo(String url, OutputStream out) {
		HttpURLConnection connection = null;
		BufferedInputStream inStream = null;
		BufferedOutputStream outStream = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(ImageLoader.CONNECT_TIMEOUT);
			connection.setReadTimeout(ImageLoader.READ_TIMEOUT);

			int nextByte;
			inStream = new BufferedInputStream(connection.getInputStream(),
					1024 * 8);
			outStream = new BufferedOutputStream(out, 1024 * 8);

			while ((nextByte = inStream.read()) != -1) {
				outStream.write((byte) nextByte);
			}

			return true;
		} catch (IOException e) {
			if (connection != null) {
				connection.disconnect();
			}

			try {
				if (outStream != null) {
					outStream.close();
				}
				if (inStream != null) {
					inStream.close();
				}
			} catch (IOException ioe) {
			}
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}

			try {
				if (outStream != null) {
					outStream.close();
				}
				if (inStream != null) {
					inStream.close();
				}
			} catch (IOException ioe) {
			}
		}
	}

	private void closeBuffer() {
		try {
			buffer.flush();
			buffer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final Object doInBackground(Object[] objs) {
		url = objs[0];
		return Boolean.valueOf(downloadTo(String.valueOf(url), buffer));
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (((Boolean) result).booleanValue()) {
			byte[] bytes = this.buffer.toByteArray();
			String path = null;
			// Bodies of 500 bytes or fewer are not written to disk, and nothing is written unless
			// the preparer holds a song or a songboard.
			if (bytes.length > 500 && bytes != null
					&& (owner.songboard != null || owner.song != null)) {
				// The file name comes from coverSource when it is set, which ShareResultCallback
				// does from the picture URL. Otherwise it comes from the songboard's cover image,
				// or failing that the song's album picture URL.
				if (CommonUtils.isBlank(owner.coverSource)) {
					if (owner.songboard != null) {
						path = MusicDirectory.getInstance().getPicFilePath(
								owner.songboard.getCoverimg());
					} else if (owner.song != null) {
						path = MusicDirectory.getInstance().getPicFilePath(
								owner.song.getAlbumPicUrl());
					}
				} else {
					path = MusicDirectory.getInstance().getPicFilePath(
							owner.coverSource);
				}
				// Any existing file at the path is deleted first, so the new image replaces it.
				File file = new File(path);
				if (file.exists()) {
					file.delete();
				}
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(file);
					fos.write(bytes);
					fos.flush();
					fos.close();
				} catch (Exception e) 
				{
					e.printStackTrace();
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException ioe) {
						}
					}
				}
			}
			try {
				buffer.flush();
				buffer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			closeBuffer();
		}
		// showShare runs even when nothing was saved; it then falls back to a default cover
		// picture.
		if (owner.lastResult != null) {
			owner.showShare(owner.lastResult);
		}
		if (owner.loadingDialog != null)
		{
			owner.loadingDialog.dismiss();
		}
	}

	@Override
	protected final void onCancelled(Object result) {
		super.onCancelled((Boolean)result);
		closeBuffer();
		if (owner.lastResult != null) {
			owner.showShare(owner.lastResult);
		}
		if (owner.loadingDialog != null)
		{
			owner.loadingDialog.dismiss();
		}
	}
}
