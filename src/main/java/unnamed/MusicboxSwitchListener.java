/*
 * Switch handler that stores the new on/off state as the activity's order-package flag and then
 * calls saveOrderTip.
 */
package unnamed;

import cn.com.wo.activity.MusicboxListActivity;

public final class MusicboxSwitchListener implements SwitchListener
{
    public MusicboxSwitchListener(MusicboxListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCheckChanged(boolean isOn)
    {
        MusicboxListActivity.setHasOrderPackage(activity, isOn);
        activity.saveOrderTip();
    }

    private MusicboxListActivity activity;
}
