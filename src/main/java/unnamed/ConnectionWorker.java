/*
 * Serves HTTP requests on one accepted connection in its own thread. It passes each request to the
 * shared HttpService until the thread is interrupted, the connection closes or any exception is
 * thrown, then shuts the connection down in every case.
 */
package unnamed;

import java.io.IOException;

import org.apache.http.ConnectionClosedException;
import org.apache.http.HttpException;
import org.apache.http.HttpServerConnection;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpService;

final class ConnectionWorker extends Thread {

	private final HttpService service;
	private final HttpServerConnection connection;

	public ConnectionWorker(LocalHttpServer server, HttpService service,
			HttpServerConnection connection) {
		this.service = service;
		this.connection = connection;
	}

	@Override
	public final void run() {
		HttpContext coreContext = new BasicHttpContext(null);
		try {
			// Each handleRequest call reads one request and writes one response, so a kept-alive
			// connection goes round this loop several times with the same context.
			while (!Thread.interrupted() && this.connection.isOpen()) {
				this.service.handleRequest(this.connection, coreContext);
			}
		} catch (ConnectionClosedException ignore) {

		} catch (IOException ignore) {

		} catch (HttpException ignore) {

		} catch (Exception ignore) {

		} finally {
			try {
				this.connection.shutdown();
			} catch (IOException ignore) {
			}
		}
	}
}
