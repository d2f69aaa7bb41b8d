/*
 * Retry button handler for the album detail screen: it sets the loading flag before reloading, so
 * a pull-to-refresh during the retry is refused.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.activity.AlbumDetailActivity;

public final class AlbumDetailRetryClickListener implements View.OnClickListener
{
    private AlbumDetailActivity activity;

    public AlbumDetailRetryClickListener(AlbumDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        AlbumDetailActivity.setLoading(activity, true);
        AlbumDetailActivity.reload(activity);
    }
}
