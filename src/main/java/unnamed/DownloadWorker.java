/*
 * Runs a download off the UI thread. It opens an HTTP connection to the controller's file URL,
 * stores the content length as totalSize and streams the body into the controller's filePath. It
 * reports through postMessage: code 4 at start, 1 with the byte count as it goes, 2 on completion,
 * and 3 on a zero length or an I/O error. The controller's canceled flag is checked between chunks
 * and ends the loop without a message. The finally block closes the streams and the connection on
 * every exit, including cancel.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadWorker implements Runnable {
  private DownloadController2 controller = null;

  DownloadWorker(DownloadController2 controller) {
    this.controller = controller;
  }

  public final void run() {
    HttpURLConnection connection = null;
    InputStream input = null;
    OutputStream output = null;
    BufferedInputStream bufferedInput = null;
    FileOutputStream fileOutput = null;
    BufferedOutputStream bufferedOutput = null;

    try {
      URL url = new URL(this.controller.downloadInfo.getFileurl());
      connection = (HttpURLConnection) url.openConnection();
      // Both timeouts are in milliseconds, so 100 seconds each.
      connection.setConnectTimeout(100000);
      connection.setReadTimeout(100000);
      connection.setRequestProperty("Connection", "close");
      connection.connect();
      input = connection.getInputStream();
      int result = connection.getResponseCode();
      int length = connection.getContentLength();
      this.controller.totalSize = length;
      // A zero content length is treated as failure; an unknown length (-1) is not zero and goes
      // on to the read loop.
      if (this.controller.totalSize == 0) {
        this.controller.postMessage(3, this.controller.totalSize);
      } else {
        this.controller.postMessage(4, 0);
        if (result == 200) {
          bufferedInput = new BufferedInputStream(input, 10240);
          output = new FileOutputStream(this.controller.filePath);
          fileOutput = (FileOutputStream) output;
          bufferedOutput = new BufferedOutputStream(output, 10240);
          byte[] buffer = new byte[10240];
          int chunkCount = 0;
          length = 0;

          while (true) {
            // read returns the number of bytes filled, possibly fewer than 10240, or -1 at end of
            // stream.
            result = bufferedInput.read(buffer);
            if (result == -1) {
              bufferedOutput.flush();
              fileOutput.flush();
              break;
            }

            // cancelled: stop without reporting a result
            if (this.controller.canceled) {
              return;
            }

            ++chunkCount;
            bufferedOutput.write(buffer, 0, result);
            length += result;
            // Progress is posted every fifth chunk, so at most 5 × 10240 = 51200 bytes apart, with
            // a 50 ms pause after each post.
            if (chunkCount % 5 == 0) {
              this.controller.postMessage(1, length);
              try {
                Thread.sleep(50L);
              } catch (Exception e) {
              }
            }
          }

          // Closing here, after the flush at end of stream, means the file is written and closed
          // before code 2 reports success; the finally block closes the same objects again.
          if (input != null) {
            input.close();
          }

          bufferedInput.close();
          fileOutput.close();
          bufferedOutput.close();
          if (connection != null) {
            connection.disconnect();
          }

          this.controller.postMessage(2, this.controller.totalSize);
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
      this.controller.postMessage(3, this.controller.totalSize);
    } finally {
      try {
        if (input != null) {
          input.close();
        }

        if (bufferedInput != null) {
          bufferedInput.close();
        }

        if (output != null) {
          fileOutput.close();
        }

        if (bufferedOutput != null) {
          bufferedOutput.close();
        }

        if (connection != null) {
          connection.disconnect();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
