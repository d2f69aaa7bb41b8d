/*
 * Serves one local HTTP response at a time on a loopback port. It relays a remote audio download
 * to the connected client while writing the same bytes to a temporary cache file. start launches
 * an AcceptLoop on a fresh single-thread executor, and each accepted socket lands in clientSocket
 * before handleConnection streams the URL held in cachePath, so cachePath must be set before a
 * client connects. While ready is true, later connections get no response. Setting requestChanged
 * aborts the current transfer at its next read, and close stops the executor and frees the port.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ListenProxy {
    ServerSocket serverSocket = null;
    Socket clientSocket = null;
    private Socket socket = null;
    private InputStream inputStream;
    private OutputStream outputStream;
    private Runnable acceptTask = null;
    private ExecutorService executor = null;
    /**
     * Set by handleConnection for the span of a transfer; AcceptLoop reads it to close a
     * connection that is still open.
     */
    boolean handling = false;
    public boolean ready = false;
    /**
     * Volatile so that a flag set from another thread is seen by the streaming loop, which clears
     * it as it aborts.
     */
    public volatile boolean requestChanged = false;
    public String cacheKey;
    private FileOutputStream cacheFileStream;
    public CachePath cachePath = null;
    public int port = 14322;

    public ListenProxy(int port) {
        try {
            this.port = port;
            serverSocket = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"));
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps everything before the first '?' and URL-encodes each later '?'-separated piece,
     * rejoining them with literal '?'. For example "a?b c?d" gives "a?" + encode("b c") + "?" +
     * encode("d"). A blank input returns an empty string, and a URL whose only '?' is at index 0
     * is returned unchanged.
     */
    public static String encodeQuery(String url) {
        if (CommonUtils.isBlank(url)) {
            url = "";
        } else if (url.indexOf("?") > 0) {
            String[] strs = url.split("\\?");
            StringBuffer newUrl = new StringBuffer(250);
            if (strs != null && strs.length > 1) {
                int length = strs.length;
                int lastI = length - 1;
                for (int i = 0; i < length; i++) {
                    if (i == 0) {
                        newUrl.append(strs[i]).append("?");
                    } else {
                        if (i == lastI) {
                            newUrl.append(CommonUtils.urlEncode(strs[i]));
                        } else {
                            newUrl.append(CommonUtils.urlEncode(strs[i])).append("?");
                        }
                    }
                }
            }
            url = newUrl.toString();
        }
        return url;
    }

    private static void closeQuietly(InputStream input) {
        try {
            if (input != null) {
                input.close();
            }
        } catch (Exception e) {
        }
    }

    private static void closeQuietly(OutputStream output) {
        try {
            if (output != null) {
                output.close();
            }
        } catch (Exception e) {
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens a GET to the URL in cachePath and writes a fixed 200 header carrying the remote
     * Content-Length. It then copies the body in 10 KB chunks to both the client and
     * cacheFileStream.
     */
    private void streamResponse() throws IOException {
        HttpURLConnection myURLConnection = null;
        InputStream responseIS = null;

        String url = cachePath.getUrl();
        URL myURL = new URL(url);
        myURLConnection = (HttpURLConnection) myURL.openConnection();
        myURLConnection.setConnectTimeout(10 * 1000);
        myURLConnection.setDoOutput(false);
        myURLConnection.setDoInput(true);
        myURLConnection.setRequestMethod("GET");
        myURLConnection.connect();

        responseIS = myURLConnection.getInputStream();
        int contentLength = myURLConnection.getContentLength();

        AppLogger.logWarning("ListenProxy", "响应长度：" + contentLength);
        BufferedInputStream inputStream = new BufferedInputStream(responseIS, 1024 * 10);
        byte[] buffer = new byte[1024 * 10];
        int byt;

        try {
            outputStream.write("HTTP/1.1 200 OK\r\n".getBytes());
            outputStream.write("Server: Apache\r\n".getBytes());
            outputStream.write(("Content-Length: " + contentLength + "\r\n").getBytes());
            outputStream.write("Content-Type: audio/mpeg\r\n".getBytes());
            outputStream.write("Keep-Alive: timeout=2, max=100\r\n".getBytes());
            outputStream.write("Connection: Keep-Alive\r\n\r\n".getBytes());

            while ((byt = inputStream.read(buffer)) != -1) {

                // Checked after each read, so a change request stops the copy within one chunk.
                // The exception skips finishDownload and sends handleConnection to its catch
                // block, which deletes the temporary file.
                if (requestChanged) {
                    requestChanged = false;
                    throw new SocketException("change next request");
                }

                outputStream.write(buffer, 0, byt);
                outputStream.flush();

                cacheFileStream.write(buffer, 0, byt);
                cacheFileStream.flush();
            }
            // The cache stream is closed before the rename, so the temporary file is complete when
            // it becomes the final file.
            closeQuietly(cacheFileStream);
            cachePath.finishDownload();
        } finally {
            try {
                if (responseIS != null) {
                    responseIS.close();
                }
                inputStream.close();
                if (myURLConnection != null) {
                    myURLConnection.disconnect();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Synchronized so only one transfer runs at a time. The temporary file is opened fresh, which
     * truncates any earlier partial download. Any failure, including an aborted transfer, deletes
     * that file, while success sets ready. The finally block closes the streams and client socket
     * in every case.
     */
    synchronized void handleConnection() {
        if (!ready) {
            requestChanged = false;
            this.handling = true;
            try {
                this.inputStream = clientSocket.getInputStream();
                this.outputStream = clientSocket.getOutputStream();
                cachePath.ensureDirs();
                String filePath = cachePath.getTempFilePath();
                File cacheFile = new File(filePath);
                if (!cacheFile.exists()) {
                    cacheFile.createNewFile();
                }
                cacheFileStream = new FileOutputStream(cacheFile);
                streamResponse();
                ready = true;
            } catch (Exception e) {
                e.printStackTrace();
                cachePath.deleteTempFile();
            } finally {
                closeAll();
                this.handling = false;
            }
        }
    }

    void closeAll() {
        ViewUtils.sleep(500);
        // Each resource is closed quietly, so one failed close does not stop the rest.
        closeQuietly(inputStream);
        closeQuietly(outputStream);
        closeQuietly(cacheFileStream);
        closeQuietly(clientSocket);
    }

    /**
     * Any executor still running is shut down and polled every 50 ms until it reports terminated.
     * Only then does a new single-thread executor run a fresh AcceptLoop.
     */
    public final void start() {
        this.acceptTask = null;
        this.acceptTask = new AcceptLoop(this);
        ExecutorService executorService = this.executor;
        boolean shouldShutdown =
                executorService == null || executorService.isShutdown() || executorService
                        .isTerminated() ? false : true;
        if (shouldShutdown) {
            this.executor.shutdownNow();
            while (true) {
                if (this.executor.isTerminated() && this.executor.isShutdown()) {
                    break;
                } else {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            this.executor = null;
        }

        this.executor = Executors.newFixedThreadPool(1);
        this.executor.execute(this.acceptTask);
    }

    /** Frees the port when the service goes, so a service created again can listen on it. */
    public final void close() {
        if (executor != null) {
            executor.shutdownNow();
        }
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
        }
    }

}
