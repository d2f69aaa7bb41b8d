/*
 * Returns the recommend page's scroll view to the top. It scrolls up, sets the blank view's height
 * to headerHeight, scrolls to 0,0 again after that resize, and moves focus onto the blank view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 回到顶部
 * 
 */
final class ScrollToTopRunnable implements Runnable {

    private RecommendPage page;

    ScrollToTopRunnable(RecommendPage recommendPage) {
        page = recommendPage;
    }

    @Override
    public final void run() {
        page.scrollView.fullScroll(View.FOCUS_UP);
        ViewGroup.LayoutParams params = page.blankView
                .getLayoutParams();
        params.height = page.headerHeight;
        page.blankView.setLayoutParams(params);
        page.scrollView.scrollTo(0, 0);
        page.blankView.setFocusable(true);
        page.blankView.setFocusableInTouchMode(true);
        page.blankView.requestFocus();
    }

}
