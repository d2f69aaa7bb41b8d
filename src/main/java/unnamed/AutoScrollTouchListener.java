package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Banner轮播
 * 
 */
final class AutoScrollTouchListener implements View.OnTouchListener {

    private RecommendPage page;

    AutoScrollTouchListener(RecommendPage recommendPage) {
        page = recommendPage;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // message 1 advances the banner; pause it while touched
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            page.autoScrollHandler.removeMessages(1);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Auto scroll resumes 3000 ms after the touch ends, and only when banners exist.
            if (page.banners != null && page.bannerCount != 0) {
                // Removing first keeps at most one advance message queued.
                page.autoScrollHandler
                        .removeMessages(1);
                page.autoScrollHandler.sendEmptyMessageDelayed(
                        1,
                        3000);
            }
        }

        // False lets the gallery handle the touch as usual.
        return false;
    }

}
