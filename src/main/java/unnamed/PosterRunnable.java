/*
 * Performs one phone-number lookup on a worker thread and reports back through the poster's
 * main-thread handler. It posts a start task first, then exactly one success or failure task.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;

import com.iflytek.http.MultiInputStream;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * poster 运行的任务线程
 */
public final class PosterRunnable implements Runnable {

	// 该request所属的poster
	private MsisdnPoster poster;

	public PosterRunnable(MsisdnPoster msisdnPoster) {
		this.poster = msisdnPoster;
	}

	@Override
	public final void run() {
		// 向UI线程发起通知，请求开始提交
		poster.mainHandler.post(new PosterStartTask(poster));

		// 请求
		String url_str = poster.getUrl();
		AppLogger.logWarning("HttpPoster", "Get请求：" + url_str);
		try {
			URL url = new URL(url_str);
			HttpURLConnection conn = (HttpURLConnection) MultiInputStream.toServer(url).openConnection();
			// Only the connect timeout is set, to 100 seconds; no read timeout is set here.
			conn.setConnectTimeout(100 * 1000);
			conn.connect();
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				// 解析返回消息
				InputStream in = conn.getInputStream();
				BaseResult result = MsisdnPoster
						.parseMsisdnResponse(MsisdnPoster.readStream(in));
				// A 200 reply whose body does not parse to a result still counts as a failure, as
				// do non-200 codes and any exception.
				if (result != null) {
					// 生成成功任务，发向UI主线程
					poster.mainHandler.post(new PosterSuccessTask(poster,
							result));
				} else {
					poster.mainHandler.post(new PosterFailureTask(poster));
				}

			} else {
				poster.mainHandler.post(new PosterFailureTask(poster));
			}

		} catch (Exception e) {
			e.printStackTrace();
			// 发出失败消息
			poster.mainHandler.post(new PosterFailureTask(poster));
		}
	}

}
