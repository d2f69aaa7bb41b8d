/*
 * Ends a scroll-cache session on the horizontal list, and only if caching had started. It clears
 * both caching flags and stops drawing children from cache. It frees the children's drawing caches
 * unless PERSISTENT_SCROLLING_CACHE (2) is set, and it redraws unless the view always draws with
 * cache.
 */
package unnamed;

import cn.com.wo.hlz.view.AbsHorizontalListView;

public final class HorizontalViewResetTask implements Runnable {
    private AbsHorizontalListView view;

    public HorizontalViewResetTask(AbsHorizontalListView listView) {
        this.view = listView;
    }

    public final void run() {
        if (this.view.cachingStarted) {
            AbsHorizontalListView absHorizontalListView = this.view;
            this.view.cachingActive = false;
            absHorizontalListView.cachingStarted = false;
            AbsHorizontalListView.setChildrenDrawnWithCache(this.view, false);
            if ((this.view.getPersistentDrawingCache() & 2) == 0) {
                AbsHorizontalListView.setChildrenDrawingCache(this.view, false);
            }
            if (!this.view.isAlwaysDrawnWithCacheEnabled()) {
                this.view.invalidate();
            }
        }
    }
}
