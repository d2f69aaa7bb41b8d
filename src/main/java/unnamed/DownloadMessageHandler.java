package unnamed;

import android.os.Handler;
import android.os.Message;

final class DownloadMessageHandler implements Handler.Callback {
    private DownloadController owner;

    DownloadMessageHandler(DownloadController downloadController) {
        this.owner = downloadController;
    }

    public final boolean handleMessage(Message message) {
        int i = message.what;
        if (i == 3 || i == 2) {
            this.owner.dispatchEvent(i, ((Integer) message.obj).intValue());
        } else {
            this.owner.dispatchEvent(i, 0);
        }
        return true;
    }
}
