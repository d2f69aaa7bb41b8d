/*
 * Handles the album play button: it tries to start the first visible list row through the adapter,
 * then plays the album.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.activity.AlbumDetailActivity;

public final class AlbumDetailPlayClickListener implements View.OnClickListener
{
    private AlbumDetailActivity activity;

    public AlbumDetailPlayClickListener(AlbumDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // An exception from the row lookup or the cast, such as an empty list with no child at
        // index 0, still ends in playing the album.
        try
        {
            ItemViewHolder holder = (ItemViewHolder) AlbumDetailActivity.getListView(activity).getChildAt(0).getTag();
            AlbumDetailActivity.getAdapter(activity).playItemWithOptions(holder, 0, MusicType.Http, false);
            AlbumDetailActivity.playAlbum(activity);
        }
        catch (Exception e)
        {
            AlbumDetailActivity.playAlbum(activity);
        }
    }
}
