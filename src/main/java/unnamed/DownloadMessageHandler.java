/*
 * Routes each message from the controller's handler into dispatchEvent. The Integer percentage is
 * unpacked only for codes 2 and 3, and 0 is passed for all other codes. Every message is reported
 * as handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class DownloadMessageHandler implements Handler.Callback {
    private DownloadController owner;

    DownloadMessageHandler(DownloadController controller) {
        this.owner = controller;
    }

    public final boolean handleMessage(Message message) {
        int what = message.what;
        if (what == 3 || what == 2) {
            this.owner.dispatchEvent(what, ((Integer) message.obj).intValue());
        } else {
            this.owner.dispatchEvent(what, 0);
        }
        return true;
    }
}
