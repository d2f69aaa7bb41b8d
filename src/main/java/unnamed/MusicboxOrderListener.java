/*
 * Confirm handler that opens MyOrderActivity and then calls saveOrderTip. Cancel also calls
 * saveOrderTip, so the tip is saved whichever choice is made.
 */
package unnamed;

import cn.com.wo.activity.MusicboxListActivity;
import cn.com.wo.activity.MyOrderActivity;

public final class MusicboxOrderListener implements ConfirmCallback
{
    public MusicboxOrderListener(MusicboxListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onConfirm()
    {
        activity.startActivityOfClass(MyOrderActivity.class);
        activity.saveOrderTip();
    }

    @Override
    public final void onCancel()
    {
        activity.saveOrderTip();
    }

    private MusicboxListActivity activity;
}
