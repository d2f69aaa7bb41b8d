/*
 * Runnable posted by AlbumScrollListener; when run, it calls fullScroll(130) on the same
 * activity's scroll view, which it reaches through the listener's activity field.
 */
package unnamed;

import cn.com.wo.v4.activity.AlbumDetailActivity;

final class AlbumScrollToEndTask implements Runnable {

    private AlbumScrollListener parent;
    AlbumScrollToEndTask(AlbumScrollListener activity) {
        this.parent = activity;
    }

    @Override
    public final void run() {
        AlbumDetailActivity.getScrollView(this.parent.activity).fullScroll(130);
    }
}
