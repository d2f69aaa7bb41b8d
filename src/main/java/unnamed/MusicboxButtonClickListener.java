/*
 * Dispatches clicks by comparing the clicked view, by reference, with a MusicboxListActivity's
 * setting, delete and order views. The setting view opens the order dialog and the delete view
 * opens the delete dialog. The order view calls handleOrderClick when isFreeMusicbox is true and
 * orderMusicbox otherwise. A view that matches none of the three is ignored.
 */
package unnamed;

import android.view.View;

import cn.com.wo.activity.MusicboxListActivity;

public final class MusicboxButtonClickListener implements View.OnClickListener
{
    public MusicboxButtonClickListener(MusicboxListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        if (view == MusicboxListActivity.getSettingView(activity))
        {
            activity.showOrderDialog();
        }
        else if (view == MusicboxListActivity.getDeleteView(activity))
        {
            activity.showDeleteDialog();
        }
        else if (view == MusicboxListActivity.getOrderView(activity))
        {
        	if (MusicboxListActivity.isFreeMusicbox(activity))
        	{
        		MusicboxListActivity.handleOrderClick(activity);
        	}
        	else
        	{
        		activity.orderMusicbox();
        	}
        }
    }

    private MusicboxListActivity activity;
}
