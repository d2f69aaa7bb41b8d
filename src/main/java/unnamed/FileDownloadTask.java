/*
 * Downloads one URL to a file path on the thread that runs it, and reports through the
 * controller's sendProgress. It posts 3 for progress every fifth chunk, 4 on completion, and 5 for
 * an empty body or an IOException. The content length is stored in the controller's totalSize
 * before any report, so percentages can be computed. The controller's cancelled flag is checked
 * after each read so the loop can stop early. Streams and the connection are closed in the finally
 * block on every exit.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileDownloadTask implements Runnable {
    private DownloadController controller;
    private String savePath;
    private String url;

    public FileDownloadTask(DownloadController controller, String url, String savePath) {
        this.controller = controller;
        this.url = url;
        this.savePath = savePath;
    }

    public final void run() {
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        BufferedInputStream bufferedInputStream = null;
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(this.url).openConnection();
            // Both timeouts are 100,000 ms, that is 100 seconds: one for connecting and one for
            // each read.
            httpURLConnection.setConnectTimeout(100000);
            httpURLConnection.setReadTimeout(100000);
            // Asks the server to close the connection after this response rather than keep it
            // alive.
            httpURLConnection.setRequestProperty("Connection", "close");
            httpURLConnection.connect();
            inputStream = httpURLConnection.getInputStream();
            int responseCode = httpURLConnection.getResponseCode();
            // getContentLength gives -1 when the length is unknown; only exactly 0 takes the
            // failure path below.
            this.controller.totalSize = httpURLConnection.getContentLength();
            if (this.controller.totalSize == 0) {
                // Reports failure with code 5. The value passed does not matter for that code,
                // since dispatchEvent ignores it.
                this.controller.sendProgress(5, this.controller.totalSize);
                return;
            }
            // A response other than 200 ends the task here without posting any event. The finally
            // block still closes what was opened.
            if (responseCode != 200) {
                return;
            }
            bufferedInputStream = new BufferedInputStream(inputStream, 10240);
            fileOutputStream = new FileOutputStream(this.savePath);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 10240);
            // A 10,240-byte buffer, the same size as the stream buffers, so each read returns at
            // most that many bytes.
            byte[] buffer = new byte[10240];
            int downloaded = 0;
            int chunkCount = 0;
            while (true) {
                int read = bufferedInputStream.read(buffer);
                if (read == -1) {
                    // Output is flushed and closed before code 4 is posted, so the whole file has
                    // been handed to the output stream when the completion callback runs.
                    bufferedOutputStream.flush();
                    fileOutputStream.flush();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    bufferedInputStream.close();
                    fileOutputStream.close();
                    bufferedOutputStream.close();
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    this.controller.sendProgress(4, this.controller.totalSize);
                    return;
                }
                // The check comes after each read, so when a cancel is seen the chunk just read is
                // thrown away rather than written.
                if (this.controller.cancelled) {
                    return;
                }
                chunkCount++;
                bufferedOutputStream.write(buffer, 0, read);
                downloaded += read;
                // Progress goes out every fifth chunk. After five full reads, downloaded is
                // 51,200; with a totalSize of 1,024,000 that is 5%. Reads may return fewer bytes,
                // so the step size varies.
                if (chunkCount % 5 == 0) {
                    this.controller.sendProgress(3, downloaded);
                    try {
                        // The 50 ms pause after each progress post limits how fast messages pile
                        // up on the handler, and slows the download by that much.
                        Thread.sleep(50);
                    } catch (Exception e) {
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The value passed does not matter here either, since code 5 ignores it.
            this.controller.sendProgress(5, this.controller.totalSize);
        } finally {
            // Any error while closing is printed and swallowed, so cleanup never throws out of
            // run.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
