/*
 * Fetches the device's phone number outside the BaseRequest2 path. getUrl builds the full GET URL
 * itself, adding a fresh random key and the public IP, which it gets from a separate HTTP call.
 * PosterRunnable fetches that URL on a worker thread and parses the reply with
 * parseMsisdnResponse. It then posts start, success or failure tasks through mainHandler, and
 * those tasks call the listener. Because getUrl does blocking network I/O, it belongs on a worker
 * thread, as PosterRunnable uses it.
 */
package unnamed;

import android.os.Handler;

import cn.com.wo.http.json.JsonParser;
import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.GetmsisdnResult;

import com.iflytek.http.MultiInputStream;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * http 请求类
 */
public final class MsisdnPoster implements RequestParams {
	// 请求的回调类
	// 可以为空。当它为空时，表示请求发出后，无论什么情况，不处理结果
	RequestCallback listener;

	// 当前待处理的请求任务
	public Runnable pendingTask = null;

	/**
	 * new Handler() binds to the Looper of the constructing thread, so the poster must be built on
	 * the main thread for callbacks to run there. On a thread without a Looper, this initializer
	 * throws.
	 */
	Handler mainHandler = new Handler();

	public MsisdnPoster(RequestCallback listener) {
		this.listener = listener;
	}

	/**
	 * 解析取号响应结果
	 */
	public static BaseResult parseMsisdnResponse(byte[] data) {
		BaseResult result = null;
		try {
			AppLogger.logWarning("HttpPoster",
					"解析取号返回结果：" + new String(data, "utf-8"));

			JsonParser<GetmsisdnResult> parser = new JsonParser<GetmsisdnResult>();
			// 解析数据，指定解析出来的类型
			result = parser.parse(new String(data, "utf-8"),
					GetmsisdnResult.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 从输入流中读取全部内容，直到读到流尾为止
	 */
	public static final byte[] readStream(InputStream in) throws IOException {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[10 * 1024];
		int len = 0;
		// Reads in 10 KB chunks until read reports end of stream. For example, a 25 KB body takes
		// three reads: 10, 10 and 5 KB.
		while ((len = in.read(buffer, 0, 10 * 1024)) > 0) {
			outStream.write(buffer, 0, len);
		}
		return outStream.toByteArray();
	}

	/**
	 * 获取公网IP
	 */
	private String fetchPublicIp() {
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			URL server = new URL("http://20140507.ip138.com/ic.asp");
			conn = (HttpURLConnection) MultiInputStream.toServer(server)
					.openConnection();
			// Each timeout is 10 seconds, so a stalled lookup can hold the caller for about 20
			// seconds before the method returns null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			int rescode = conn.getResponseCode();
			if (rescode == 200) {
				is = conn.getInputStream();
				byte[] bytes = new byte[1024];
				int length = 0;
				BufferedInputStream bs = new BufferedInputStream(is, 1024);
				String string = "";
				ByteArrayOutputStream os = new ByteArrayOutputStream(1024);
				StringBuilder sb = new StringBuilder();
				while ((length = bs.read(bytes)) != -1) {
					os.write(bytes, 0, length);
				}
				is.close();
				string = new String(os.toByteArray(), "utf-8");
				Pattern pattern = Pattern.compile("(\\d+\\.\\d+\\.\\d+\\.\\d+)");
				Matcher matcher = pattern.matcher(string);

				String ip = "";
				if (matcher.find()) {
					ip = matcher.group();
				}
				bs.close();
				os.close();
				return ip;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return null;

	}

	
	@Override
	public final String buildParams() {
		UrlParamBuilder builder = new UrlParamBuilder();
		// 随机生成唯一编号
		String rand = UUID.randomUUID().toString();
		// Removing the hyphens turns the 36-character UUID into 32 lowercase hex characters, and
		// the value is new on each call.
		rand = rand.replaceAll("-", "").toLowerCase();

		builder.appendStringParam("unikey", rand);
		builder.appendStringParam("ip", fetchPublicIp());

		builder.appendStringParam("appid", ApiCredentials.appId);
		return builder.buildValidatedUrl();
	}

	@Override
	public final String getUrl() {
		StringBuffer url = CommonUtils.createStringBuffer(90);
		url.append("http://ll.ringback.example/interface/v3/login/getmsisdnget.do?");
		// Every getUrl call rebuilds the parameters, so each call makes a new key and a new IP
		// lookup.
		url.append(buildParams());
		return url.toString();
	}

	@Override
	public final boolean isCacheable() {
		return false;
	}

	@Override
	public final BaseRequest2 asRequest() {
		// This class is not a BaseRequest2, so it returns null here.
		return null;
	}

}
