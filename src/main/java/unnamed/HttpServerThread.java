/*
 * Runs a small HTTP server on the loopback interface. The constructor binds the listening socket
 * and builds an HttpService whose registry sends every request path to one ProxyRequestHandler.
 * run accepts connections and hands each to a new daemon ConnectionWorker that shares this service
 * and its parameters. shutdown interrupts the thread and closes the socket, so a blocked accept
 * fails and the loop ends.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.impl.DefaultHttpResponseFactory;
import org.apache.http.impl.DefaultHttpServerConnection;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpProcessor;
import org.apache.http.protocol.HttpRequestHandlerRegistry;
import org.apache.http.protocol.HttpService;
import org.apache.http.protocol.ResponseConnControl;
import org.apache.http.protocol.ResponseContent;
import org.apache.http.protocol.ResponseDate;
import org.apache.http.protocol.ResponseServer;

final class HttpServerThread extends Thread {

	public HttpServerThread(LocalHttpServer server, int port, String filePath)
			throws IOException {
		this.workerThread = null;
		this.server = server;
		// A backlog of 0 means the platform default, and getByName(null) yields the loopback
		// address, so only clients on this device can connect.
		this.socket = new ServerSocket(port, 0, InetAddress.getByName(null));
		this.params = new BasicHttpParams();
		// Every connection gets a 30-second read timeout, a 10240-byte socket buffer, no
		// stale-connection check and Nagle's algorithm turned off.
		this.params.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 30000)
				.setIntParameter(CoreConnectionPNames.SOCKET_BUFFER_SIZE,
						10 * 1024)
				.setBooleanParameter(CoreConnectionPNames.STALE_CONNECTION_CHECK,
						false)
				.setBooleanParameter(CoreConnectionPNames.TCP_NODELAY, true)
				.setParameter(CoreProtocolPNames.ORIGIN_SERVER,
						"HttpComponents/1.1");
		// These interceptors fill in the Date, Server, Content-Length or Transfer-Encoding, and
		// Connection headers on each outgoing response.
		BasicHttpProcessor httpproc = new BasicHttpProcessor();
		httpproc.addInterceptor(new ResponseDate());
		httpproc.addInterceptor(new ResponseServer());
		httpproc.addInterceptor(new ResponseContent());
		httpproc.addInterceptor(new ResponseConnControl());
		HttpRequestHandlerRegistry registry = new HttpRequestHandlerRegistry();
		registry.register("*", new ProxyRequestHandler(server));
		this.service = new HttpService(httpproc,
				new DefaultConnectionReuseStrategy(),
				new DefaultHttpResponseFactory());
		this.service.setParams(params);
		this.service.setHandlerResolver(registry);
	}

	private final HttpService service;
	private final HttpParams params;
	private final ServerSocket socket;

	private LocalHttpServer server;

	private Thread workerThread;

	/**
	 * 关闭服务。
	 */
	public final void shutdown() {
		this.interrupt();
		try {
			// Interrupting alone does not unblock ServerSocket.accept; closing the socket makes it
			// throw, which breaks out of the run loop.
			this.socket.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 开始服务。
	 */
	@Override
	public final void run() {
		while (!Thread.interrupted()) {
			try {
				// Set up HTTP connection
				Socket socket = this.socket.accept();
				DefaultHttpServerConnection conn = new DefaultHttpServerConnection();
				conn.bind(socket, this.params);

				// Start worker thread
				Thread t = new ConnectionWorker(server, this.service, conn);
				// Only the most recently started worker is remembered; earlier workers keep
				// serving on their own.
				this.workerThread = t;
				t.setDaemon(true);
				t.start();
			} catch (InterruptedIOException ex) {
				ex.printStackTrace();
				break;
			} catch (IOException e) {
				e.printStackTrace();
				break;
			}
		}
	}
}
