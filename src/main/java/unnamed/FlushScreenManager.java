/*
 * Fetches splash-screen entries and keeps their images on external storage. refresh sends the
 * screen's pixel size as a request, and FlushScreenCallback hands the returned list to
 * downloadList, which starts a FlushScreenTask thread. That task names each image from its time
 * and reuses a file already on disk or fetches it through downloadFile and saveStream. It then
 * shows it through FlushScreenManager2.
 */
package unnamed;

import android.os.Environment;
import android.util.DisplayMetrics;

import cn.com.wo.http.result.FlushScreenResult.FScreen;

import com.iflytek.application.WoApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 闪屏下载、更新管理器
 * 
 */
public final class FlushScreenManager {

	/** 闪屏图片保存路径 */
	public static final String directory = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/Android/data/com.iflytek.womusicclient/flushscreen/";

	/**
	 * Written by FlushScreenTask for each item before that file is checked or downloaded.
	 */
	String fileName;

	private RequestParams screenInfo;
	private RequestController requestTask;
	private RequestCallback callback = new FlushScreenCallback(this);

	/**
	 * Holds the most recent worker thread; each downloadList call starts another one.
	 */
	private Thread worker;

	/**
	 * 文件保存
	 * 
	 * @param fileName
	 * @param ins
	 * @return File
	 */
	private File saveStream(String fileName, InputStream ins) {

		File file = null;
		FileOutputStream fos = null;
		try {
			File dir = new File(directory);
			if (!dir.exists()) {
				dir.mkdirs();
			}

			file = new File(dir + File.separator + fileName);
			// If the file already exists, the stream below overwrites it.
			file.createNewFile();
			fos = new FileOutputStream(file);

			fos.write(readAll(ins));
			fos.flush();

		} catch (IOException e) {
			e.printStackTrace();
			// A partly written file is deleted and null returned, which downloadFile reports as
			// -1.
			if (file != null) {
				file.delete();
				file = null;
			}
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return file;
	}

	public static void showWallpaper(FScreen fs) {
		FlushScreenManager2.getInstance().addScreen(fs);
	}

	public static boolean fileExists(String name) {

		File file = new File(directory + File.separator + name);

		return file.exists();
	}

	/**
	 * 将流中的数据全部读取并返回<br>
	 * 该方法会关闭上层传进来的InputStream
	 * 
	 * @param elementStream
	 * @return
	 * @throws IOException
	 */
	private static byte[] readAll(InputStream elementStream) throws IOException {
		// Read all first

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int readLength = 0;
		// Copies in 1 KB chunks until end of stream, so the whole body is held in memory before
		// writing.
		while ((readLength = elementStream.read(buf)) != -1) {
			byteArrayOutputStream.write(buf, 0, readLength);
		}
		byteArrayOutputStream.close();
		elementStream.close();
		return byteArrayOutputStream.toByteArray();
	}
	
	public static long parseTime(String cts) {
		String pat = "yyyy-MM-dd HH:mm:ss";

		SimpleDateFormat sdf = new SimpleDateFormat(pat);
		// A string that fails to parse yields 0, so every such item is named 0.jpg.
		long dates = 0;
		try {
			dates = sdf.parse(cts).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return dates;

	}
	
	public FlushScreenManager() {
		initScreenInfo();
	}

	private void initScreenInfo() {
		
		if (requestTask == null) {
			requestTask = new RequestController(callback);
		}
		
		DisplayMetrics dm = new DisplayMetrics();
		dm = WoApplication.getInstance().getResources().getDisplayMetrics();

		int mScreenWidth = dm.widthPixels;
		int mScreenHeight = dm.heightPixels;

		// Sent as strings; a 720 by 1280 display gives "720" and "1280".
		screenInfo = new FlushScreenRequest(mScreenWidth + "", mScreenHeight + "");
	}
	
	
	/**
	 * 下载文件
	 * 
	 * @param fileUrl
	 * @param fileName
	 * @return int 成功返回0，失败返回-1
	 */
	public final int downloadFile(String fileUrl, String fileName) {

		URL url = null;
		InputStream fis = null;

		File file = null;
		try {
			url = new URL(fileUrl);

			URLConnection conection = url.openConnection();

			HttpURLConnection httpConnection = (HttpURLConnection) conection;

			fis = httpConnection.getInputStream();

			// Any exception, from a bad URL to a failed connection, leaves file null and yields
			// -1.
			file = saveStream(fileName, fis);

		} catch (Exception e) {
			// 下载失败时file为空，返回-1
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		
		return (file == null) ? -1 : 0;
	}
	
	
	public final void refresh() {
		if (requestTask == null) {
			initScreenInfo();
		}
		// The response arrives through FlushScreenCallback, not as a return value.
		requestTask.execute(screenInfo);
	}
	
	public final void downloadList(List<FScreen> list) {
		
		worker = new Thread(new FlushScreenTask(this, list));
		
		// 开启工作线程
		worker.start();
	}
	
}
