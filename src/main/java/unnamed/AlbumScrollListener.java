/*
 * Mirrors a reported scroll offset onto the album detail activity's scroll view, then queues a
 * follow-up scroll task on that view.
 */
package unnamed;

import cn.com.wo.v4.activity.AlbumDetailActivity;

public final class AlbumScrollListener implements ScrollPositionListener{
    final AlbumDetailActivity activity;
    public AlbumScrollListener(AlbumDetailActivity activity){
        this.activity=activity;
    }
    @Override
    public final void onScrollChanged(boolean scrolled, int scrollY) {
        AlbumDetailActivity.getScrollView(this.activity).scrollTo(0, scrollY);
        // Posting puts the follow-up on the view's queue, so it runs after the scrollTo above
        // rather than inside this callback.
        AlbumDetailActivity.getScrollView(this.activity).post(new AlbumScrollToEndTask(this));
    }
}
