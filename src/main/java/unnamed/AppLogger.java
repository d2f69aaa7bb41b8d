package unnamed;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppLogger
{
	/**
	 * All file output goes to error.log in this folder on external storage.
	 */
	public static final String logDir = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/Android/data/com.iflytek.womusicclient/logs/";
	private static int bufferSize = 512;
	private static AppLogger instance = null;
	private boolean openFlag = false;
	private boolean writeFlag = false;
	private StringBuffer stringBuffer = null;

	public AppLogger()
	{
		stringBuffer = new StringBuffer();
	}

	/**
	 * Created once under the class lock; the outer check skips locking once the instance exists.
	 */
	private static AppLogger getInstance()
	{
		if (instance == null)
		{
			synchronized (AppLogger.class)
			{
				if (instance == null)
				{
					instance = new AppLogger();
				}
			}
		}
		return instance;
	}

	/**
	 * Prints the trace to standard error, then appends a timestamped copy to error.log.
	 */
	public static void logException(Exception exception)
	{
		exception.printStackTrace();

		AppLogger logger = AppLogger.getInstance();
		StringBuffer buffer = CommonUtils.createStringBuffer(500).append(currentTimestamp()).append(": ");
		String details;
		if (exception != null)
		{
			StringWriter stringWriter = new StringWriter();
			exception.printStackTrace(new PrintWriter(stringWriter));
			details = stringWriter.toString();
		}
		else
		{
			details = "No Exception";
		}
		logger.appendToFile(buffer.append(details).toString(), false);
	}

	public static void logInfo(String message)
	{
		if (message != null)
		{
			// 仅初始化实例，不写入文件
			AppLogger.getInstance();
		}
	}

	/**
	 * Writes to logcat and appends "timestamp tag: message" ending in CRLF to error.log; a null
	 * tag or message logs nothing.
	 */
	public static void logError(String logTag, String logMessage)
	{
		if (logTag != null && logMessage != null)
		{
			AppLogger.getInstance();
			Log.e(logTag, logMessage);
			AppLogger.getInstance().appendToFile(new StringBuffer().append(currentTimestamp()).append(" ").append(logTag).append(": ").append(logMessage).append("\r\n").toString(), false);
		}
	}

	/**
	 * Creates the folder and file when absent, then appends; any failure is printed and swallowed
	 * so logging never throws to the caller. isImmediate is not read.
	 */
	private void appendToFile(String content, boolean isImmediate)
	{
		try
		{
			// 目录
			File directory = new File(logDir);
			if (!directory.exists()) {directory.mkdirs();}
			// 文件
			String fullPath = logDir + "error.log";
			File file = new File(fullPath);
			if (!file.exists()) {createEmptyFile(fullPath);}
			// 写入
			FileWriter writer = new FileWriter(fullPath, true);
			try
			{
				writer.write(content);
				writer.flush();
			}
			finally
			{
				writer.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static String currentTimestamp()
	{
		// A new formatter on every call, since a shared SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * Creates the file, or truncates an existing one, to zero bytes.
	 */
	private static void createEmptyFile(String filePath) throws IOException
	{
		FileOutputStream fileOutputStream = new FileOutputStream(filePath);
		fileOutputStream.write("".getBytes());
		fileOutputStream.flush();
		fileOutputStream.close();
	}

	public static void logWarning(String tag, String message)
	{
		if ((tag != null) && (message != null))
		{
			// 仅初始化实例，不写入文件
			AppLogger.getInstance();
		}
	}
}
