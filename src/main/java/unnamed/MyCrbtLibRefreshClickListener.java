/*
 * Refresh button handler for the ring library screen that reloads its rings through
 * MyCrbtLibActivity.reloadRings, skipping taps that ViewUtils.isDoubleClick flags as repeats.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.activity.MyCrbtLibActivity;

public final class MyCrbtLibRefreshClickListener implements View.OnClickListener
{
    private MyCrbtLibActivity activity;

    public MyCrbtLibRefreshClickListener(MyCrbtLibActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        if (!ViewUtils.isDoubleClick())
        {
            MyCrbtLibActivity.reloadRings(activity);
        }
    }
}
