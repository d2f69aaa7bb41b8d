/*
 * Click handler on the ring-add screen that calls CbrtAddActivity.refresh unless
 * ViewUtils.isDoubleClick reports a repeated tap, so a repeated tap is dropped.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.activity.CbrtAddActivity;

public final class CbrtAddClickListener implements View.OnClickListener
{
    private CbrtAddActivity activity;
    
    public CbrtAddClickListener(CbrtAddActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        if (!ViewUtils.isDoubleClick())
        {
            CbrtAddActivity.refresh(activity);
        }
    }
}
