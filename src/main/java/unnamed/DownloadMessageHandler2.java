/*
 * Turns messages posted by the download worker into progress text and outcome callbacks. Start and
 * progress codes only update the text. Every other code ends the download by dismissing the
 * controller's dialog: code 2 reports success, 5 shows a missing-resource toast, and any other
 * code, such as the worker's 3, reports failure. It returns false in all cases.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class DownloadMessageHandler2 implements Handler.Callback {
  private DownloadController2 controller = null;

  DownloadMessageHandler2(DownloadController2 controller) {
    this.controller = controller;
  }

  // 1: progress, 4: download started, 2: finished, 5: resource missing, anything else: failure
  @Override
  public final boolean handleMessage(Message message) {
    if (message.what == 1) {
      int downloaded = (int) message.obj;
      // Converts the bytes received so far into a whole percent of the totalSize the worker
      // stored, e.g. 512000 * 100 / 1024000 = 50.
      this.controller.updateProgressText(downloaded * 100 / this.controller.totalSize);
    } else if (message.what == 4) {
      int contentLength = (int) message.obj;
      this.controller.updateProgressText(0);
    } else {
      if (message.what == 2) {
        this.controller.updateProgressText(100);
        if (this.controller.callback != null) {
          this.controller.callback.onSuccess();
        }

        this.controller.dismissDialog();
      } else if (message.what == 5) {
        ToastHelper.show(this.controller.context, "资源不存在，请重试");
      } else if (this.controller.callback != null) {
        this.controller.callback.onFailure();
      }

      this.controller.dismissDialog();
    }

    return false;
  }
}
