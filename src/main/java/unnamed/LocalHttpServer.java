/*
 * Starts and stops the local proxy server on the fixed port 8040. It holds the state that request
 * handlers read and write: the static base URL, the static player reference, and the currently
 * playing item and helper. stop depends on a prior start, which assigns the server thread.
 */
package unnamed;

import cn.com.wo.v4.player.PlayerController;

import java.io.IOException;

public final class LocalHttpServer {

	public static String baseUrl;
	private static int port = 8040;

	static PlayerController player = null;

	private HttpServerThread server;
	ViewUtils playingSong;
	MusicItem playingInfo;

	public LocalHttpServer(String pBaseUrl) {
		baseUrl = pBaseUrl;
		this.playingSong = null;
		this.playingInfo = null;
	}

	public final void start() throws IOException {
		this.server = new HttpServerThread(this, port, "/");
		this.server.setDaemon(false);
		this.server.start();
	}

	public final void stop() {
		this.server.shutdown();
	}
}
