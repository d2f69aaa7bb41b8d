/*
 * On a click, starts a load of the rank detail content through RankDetailActivity.startLoad. The
 * clicked view itself is not consulted.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.activity.RankDetailActivity;

public final class RankDetailBackClickListener implements View.OnClickListener
{
    private RankDetailActivity activity;

    public RankDetailBackClickListener(RankDetailActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View view)
    {
        RankDetailActivity.startLoad(activity);
    }
}
