/*
 * Runnable posted by AlbumDetailRequestCallback.onIdle that calls fullScroll with 130 on the
 * activity's scroll view, reached through the callback's activity field.
 */
package unnamed;

import cn.com.wo.v4.activity.AlbumDetailActivity;

final class AlbumDetailScrollTask implements Runnable
{
    private AlbumDetailRequestCallback callback;

    AlbumDetailScrollTask(AlbumDetailRequestCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        AlbumDetailActivity.getScrollView(callback.activity).fullScroll(130);
    }
}
