package com.iflytek.http;

import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The HTTP connection behind StreamDownloader and the local play proxy: a GET from an offset
 * (open) or a POST of the request parameters (openInterfaceRequest), read as a stream.
 *
 * When the system property {@value #SERVER_PROPERTY} is set (for example
 * "http://127.0.0.1:8080"), every URL opened here keeps its path and query and takes scheme,
 * host and port from that property.
 */
public class MultiInputStream extends InputStream {

	public static final String SERVER_PROPERTY = "wo.server";

	private static final int TIMEOUT = 30000;

	private final URL url;
	private final long offset;
	private final byte[] body;
	private final String user;
	private final String pass;
	private boolean useRange = true;
	private HttpURLConnection connection;
	private InputStream in;
	private long position;
	private boolean partial;

	public MultiInputStream(URL url) {
		this(url, 0, null, null, 0, null, null);
	}

	/**
	 * key is the body that openInterfaceRequest posts; iv and startHint are not used by this
	 * connection.
	 */
	public MultiInputStream(URL url, long offset, byte[] key, byte[] iv, long startHint, String user, String pass) {
		this.url = url;
		this.offset = offset;
		this.body = key;
		this.user = user;
		this.pass = pass;
	}

	/**
	 * The URL to open: unchanged, or moved to the server the system property names.
	 */
	public static URL toServer(URL url) throws IOException {
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null || server.length() == 0) {
			return url;
		}
		URL base = new URL(server);
		return new URL(base.getProtocol(), base.getHost(), base.getPort(), url.getFile());
	}

	private HttpURLConnection connect(String method) throws IOException {
		close();
		HttpURLConnection conn = (HttpURLConnection) toServer(this.url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setRequestMethod(method);
		if (this.user != null) {
			String auth = this.user + ":" + (this.pass == null ? "" : this.pass);
			conn.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(auth.getBytes("utf-8"), Base64.NO_WRAP));
		}
		this.connection = conn;
		this.position = 0;
		return conn;
	}

	/**
	 * GET from the offset (as a range when ranges are used). True when the server answered 200
	 * or 206.
	 */
	public boolean open() throws IOException {
		HttpURLConnection conn = connect("GET");
		if (this.useRange && this.offset > 0) {
			conn.setRequestProperty("Range", "bytes=" + this.offset + "-");
		}
		int code = conn.getResponseCode();
		this.partial = code == HttpURLConnection.HTTP_PARTIAL;
		if (this.partial) {
			this.position = this.offset;
		}
		return code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL;
	}

	/**
	 * POSTs the request parameters as a form body.
	 */
	public void openInterfaceRequest() throws IOException {
		HttpURLConnection conn = connect("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
		byte[] data = this.body == null ? new byte[0] : this.body;
		conn.setFixedLengthStreamingMode(data.length);
		OutputStream out = conn.getOutputStream();
		out.write(data);
		out.close();
	}

	public int getResponseCode() throws IOException {
		return this.connection == null ? -1 : this.connection.getResponseCode();
	}

	/**
	 * The whole length: on a partial answer the offset plus the bytes that follow it, as
	 * StreamDownloader copies until the written count, which starts at the offset, reaches it.
	 */
	public long getContentLength() {
		if (this.connection == null) {
			return -1;
		}
		long length = this.connection.getContentLengthLong();
		return this.partial && length >= 0 ? this.offset + length : length;
	}

	public String getContentType() {
		return this.connection == null ? null : this.connection.getContentType();
	}

	/**
	 * The address the answer came from, after redirects.
	 */
	public String getRealUrl() {
		return this.connection == null ? this.url.toString() : this.connection.getURL().toString();
	}

	public void setIsUseRange(boolean useRange) {
		this.useRange = useRange;
	}

	private InputStream stream() throws IOException {
		if (this.in == null) {
			if (this.connection == null) {
				throw new IOException("not opened");
			}
			this.in = this.connection.getInputStream();
		}
		return this.in;
	}

	@Override
	public int read() throws IOException {
		int b = stream().read();
		if (b != -1) {
			this.position++;
		}
		return b;
	}

	@Override
	public int read(byte[] buffer, int off, int len) throws IOException {
		int n = stream().read(buffer, off, len);
		if (n > 0) {
			this.position += n;
		}
		return n;
	}

	/**
	 * Reads at the given offset of a stream that was opened from its start: skips up to it first.
	 */
	public int unableRangeRead(byte[] buffer, int len, long offset) throws IOException {
		if (this.position < offset) {
			skipBytes(offset - this.position);
		}
		return read(buffer, 0, len);
	}

	public void skipBytes(long count) throws IOException {
		byte[] scratch = new byte[4096];
		while (count > 0) {
			int n = read(scratch, 0, (int) Math.min(scratch.length, count));
			if (n == -1) {
				break;
			}
			count -= n;
		}
	}

	@Override
	public void close() throws IOException {
		if (this.in != null) {
			try {
				this.in.close();
			} finally {
				this.in = null;
			}
		}
		if (this.connection != null) {
			this.connection.disconnect();
			this.connection = null;
		}
	}
}
