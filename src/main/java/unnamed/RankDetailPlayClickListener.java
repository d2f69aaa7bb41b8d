/*
 * Plays the rank detail list from its top. The holder of the list's first child view is played
 * through the adapter at position 0, then playAll runs. If any step throws, for example when
 * getChildAt returns null for an empty list, the catch calls playAll alone.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.activity.RankDetailActivity;

public final class RankDetailPlayClickListener implements View.OnClickListener
{
    private RankDetailActivity activity;

    public RankDetailPlayClickListener(RankDetailActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            View v = RankDetailActivity.getListView(activity).getChildAt(0);
            ItemViewHolder holder = (ItemViewHolder)v.getTag();
            RankDetailActivity.getAdapter(activity).playItemWithOptions(holder, 0, MusicType.Http, false);
            RankDetailActivity.playAll(activity);
        }
        catch(Exception e)
        { RankDetailActivity.playAll(activity); }
    }
}
