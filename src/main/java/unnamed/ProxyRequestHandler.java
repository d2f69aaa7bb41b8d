/*
 * Answers each local HTTP request by fetching the matching remote resource and streaming it back.
 * For GET and POST it builds the remote URL from the shared base URL plus the request path and
 * opens it with a MultiInputStream. Only GET returns that stream as the response body with its
 * length. HEAD gets a 200 with an audio/mpeg type without contacting the remote side. After GET or
 * POST it copies the player's current item and helper into the server and may record the fetched
 * length on a network item.
 */
package unnamed;

import cn.com.wo.v4.player.PlayerController;

import com.iflytek.application.WoApplication;
import com.iflytek.http.MultiInputStream;

import java.io.IOException;
import java.net.URL;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.MethodNotSupportedException;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

final class ProxyRequestHandler implements HttpRequestHandler {

	public ProxyRequestHandler(LocalHttpServer server) {
		this.server = server;
		this.stream = null;
	}

	private LocalHttpServer server;
	private MultiInputStream stream;

	@Override
	public final void handle(HttpRequest request, HttpResponse response,
			HttpContext contextt) throws HttpException, IOException {
		String method = request.getRequestLine().getMethod()
				.toUpperCase(Locale.ENGLISH);
		if (!method.equals("GET") && !method.equals("HEAD")
				&& !method.equals("POST")) {
			throw new MethodNotSupportedException(method
					+ " method not supported");
		}
		if (!method.equals("HEAD")) {
			String pathUrl = request.getRequestLine().getUri();// 播放地址
			String url = null;
			if (LocalHttpServer.baseUrl.endsWith("/")) {
				LocalHttpServer.baseUrl = LocalHttpServer.baseUrl.substring(0,
						LocalHttpServer.baseUrl.length() - 1);
			}
			url = LocalHttpServer.baseUrl + pathUrl;

			URL realUrl = new URL(url);
			this.stream = new MultiInputStream(realUrl);
			long len = 0;
			String contentType = "";
			// The stream is reopened as long as the reply has type text/vnd.wap.wml; a null type
			// ends the loop early.
			do {
				this.stream.open();
				contentType = this.stream.getContentType();
				if (contentType == null) // 连接失败
					break;
			} while (contentType.contains("text/vnd.wap.wml")); // 连接校正

			len = this.stream.getContentLength();
			if (method.equals("GET")) {
				HttpEntity entity = new InputStreamEntity(this.stream, len);
				response.setStatusCode(HttpStatus.SC_OK);
				// A type containing "mp3" is reported as audio/mpeg; any other type is passed on
				// as received.
				if (contentType != null && contentType.indexOf("mp3") >= 0) {
					response.setHeader("Content-Type", "audio/mpeg");
				} else {
					response.setHeader("Content-Type", contentType);
				}
				response.setEntity(entity);
			} else {
				this.stream.close();
			}

			if (LocalHttpServer.player != null) {
				this.server.playingInfo = LocalHttpServer.player
						.getCurrentItem();
				this.server.playingSong = LocalHttpServer.player
						.getPlayerHelper();

				if (this.server.playingSong == null
						&& this.server.playingInfo != null) {
					PlayerController.getInstance(
							WoApplication.getInstance()
									.getApplicationContext());
					if (PlayerController.isNetworkType(this.server.playingInfo
							.getType())) {
						this.server.playingInfo.getDetail().mFileSize = String
								.valueOf(len);
					}
				}
			}
		} else {
			response.setStatusCode(HttpStatus.SC_OK);
			response.setHeader("Content-Type", "audio/mpeg");
		}
	}
}
