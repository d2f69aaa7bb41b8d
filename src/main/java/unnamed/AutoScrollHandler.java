/*
 * Drives the recommend page's banner gallery through the handler's message queue. Message 1 moves
 * the gallery one item forward and reschedules itself 3000 ms later, and message 3 reloads the
 * page data.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * 自动切换
 * 
 */
final class AutoScrollHandler extends Handler {

    private RecommendPage page;

    AutoScrollHandler(RecommendPage recommendPage) {
        page = recommendPage;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        // 1: show the next banner, 3: reload the page data
        if (msg.what == 1) {
            page.subjectGallery.setSelection(page.subjectGallery
                    .getSelectedItemPosition() + 1);
            // Removing any queued 1 first leaves a single pending advance from this handler.
            page.autoScrollHandler
                    .removeMessages(1);
            page.autoScrollHandler.sendEmptyMessageDelayed(
                    1,
                    3000);
        } else if (msg.what == 3) {
            page.loadData();
        }
    }

}
