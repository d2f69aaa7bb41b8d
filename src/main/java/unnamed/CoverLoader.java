/*
 * Loads a song's cover into a Bitmap and hands it to an AlbumArtUpdater. refreshCover picks the
 * source: it decodes the cache file on a DecodeTask, downloads picUrl on a DownloadTask into
 * byteBuffer, or, when only song and singer are known, first looks up a picture URL through
 * PicUrlCallback. Both tasks set the bitmap field and call updateAlbumArt, so albumArtUpdater and
 * cachePath must be set before refreshCover runs.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.iflytek.http.MultiInputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class CoverLoader
{
  public String          picUrl          = "";
  public String          cachePath       = "";
  public String          songName        = "";
  public String          singerName      = "";
  public Bitmap          bitmap          = null;
  public AlbumArtUpdater albumArtUpdater = null;

  private ActivityManager activityManager;

  private RequestController requestTask;
  private RequestCallback callback;

  private DownloadTask       downloadTask   = null;
  /**
   * Replaced on each downloadPicture call, filled by the running DownloadTask and closed by the
   * task callbacks.
   */
  ByteArrayOutputStream byteBuffer = null;
  private DecodeTask         decodeTask     = null;

  public CoverLoader(Context context)
  {
    if (context != null) {
      // Without a context the memory check in refreshCover is skipped and decoding always
      // proceeds.
      activityManager = ((ActivityManager)context.getSystemService("activity"));
    }
    else {
      activityManager = null;
    }
  }

  /**
   * Copies the whole response body into outputStream one byte at a time through 8 KB buffers and
   * returns false on any IOException, a malformed URL included. Closing the buffered writer also
   * closes the caller's stream; a ByteArrayOutputStream stays readable after that.
   */
  public static boolean downloadToStream(String downloadUrl, OutputStream outputStream)
  {
    HttpURLConnection urlConnection = null;
    BufferedOutputStream out = null;
    BufferedInputStream in = null;
    try {
      URL url = new URL(downloadUrl);
      urlConnection = (HttpURLConnection)MultiInputStream.toServer(url).openConnection();
      urlConnection.setConnectTimeout(ImageLoader.CONNECT_TIMEOUT);
      urlConnection.setReadTimeout(ImageLoader.READ_TIMEOUT);
      in = new BufferedInputStream(urlConnection.getInputStream(), 8192);
      out = new BufferedOutputStream(outputStream, 8192);
      int b;
      while ((b = in.read()) != -1) {
        out.write(b);
      }
      return true;
    } catch (IOException e) {
      return false;
    } finally {
      if (urlConnection != null) {
        urlConnection.disconnect();
      }
      try {
        if (out != null) {
          out.close();
        }
        if (in != null) {
          in.close();
        }
      }
      catch (IOException e) {
      }
    }
  }

  /**
   * The lookup is asynchronous: PicUrlCallback.onSuccess receives the URL and calls
   * downloadPicture, so the return value is always null.
   */
  private String fetchPicUrl()
  {
    callback = new PicUrlCallback(this);
    requestTask = new RequestController(callback);
    SongLocalMusicPicRequest request = new SongLocalMusicPicRequest(singerName, songName);
    requestTask.execute(request);
    return null;
  }

  public final void release()
  {
    cancelDownload();
    // A recycled Bitmap can no longer be drawn, so the field is cleared.
    if (bitmap != null) {
      bitmap.recycle();
      bitmap = null;
    }
    System.gc();
  }

  void downloadPicture(String picUrl)
  {
    // Nothing is fetched unless autoDownloadPic is on; any earlier download is cancelled before
    // the new task starts.
    if (AppSettings.getInstance().autoDownloadPic) {
      byteBuffer = new ByteArrayOutputStream();
      byteBuffer.reset();

      if (downloadTask != null) {
        downloadTask.cancel(true);
        downloadTask = null;
      }

      downloadTask = new DownloadTask(this);

      downloadTask.execute(new Object[] { picUrl });
    }
  }

  public final void refreshCover(boolean needDecode)
  {
    // A false argument only forces a release; whether to decode is then decided by the memory
    // check alone.
    if (!needDecode) {
      release();
    }

    // skip decoding when less than 10 MB is available or memory is low
    if (activityManager != null) {
      ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
      activityManager.getMemoryInfo(memoryInfo);
      if (memoryInfo.availMem < 10485760L) {
        needDecode = false;
      }
      else {
        if (memoryInfo.lowMemory) {
          needDecode = false;
        }
        else {
          needDecode = true;
        }
      }
    }
    else {
      needDecode = true;
    }

    if (needDecode) {
      File file = new File(cachePath);
      if (file.exists()) {
        // Files of 500 bytes or less count as invalid: a 300-byte file is deleted and refetched
        // from picUrl, or through a URL lookup when picUrl is blank.
        if (file.length() > 500L) {
          if (decodeTask != null) {
            decodeTask.cancel(true);
            decodeTask = null;
          }

          decodeTask = new DecodeTask(this);

          decodeTask.execute(new Object[] { "" });
        }
        else if (!CommonUtils.isBlank(picUrl)) {
          file.delete();
          downloadPicture(picUrl);
        }else if ((!CommonUtils.isBlank(songName)) && (!CommonUtils.isBlank(singerName))) {
          file.delete();
          fetchPicUrl();
        }
      }
      else if (!CommonUtils.isBlank(picUrl)) {
        downloadPicture(picUrl);
      } else if ((!CommonUtils.isBlank(songName)) && (!CommonUtils.isBlank(singerName)))
        fetchPicUrl();
    }
  }

  public final void cancelDownload()
  {
    if (downloadTask != null)
      downloadTask.cancel(true);
    AlbumArtUpdater updater = this.albumArtUpdater;
  }

  void updateAlbumArt()
  {
    albumArtUpdater.setAlbumArt(bitmap);
  }
}
