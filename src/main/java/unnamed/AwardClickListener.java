/*
 * Draw button handler on the award screen: it starts the animation first, then sends the award
 * request, so the animation runs while the result is awaited.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.activity.AwardActivity;

public final class AwardClickListener implements View.OnClickListener
{
    private AwardActivity activity;
    
    public AwardClickListener(AwardActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        AwardActivity.playAnimation(activity);
        AwardActivity.requestAward(activity);
    }
}
