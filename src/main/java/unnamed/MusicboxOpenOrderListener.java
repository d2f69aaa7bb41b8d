/*
 * Confirm handler that opens MyOrderActivity through the MusicboxListActivity's
 * startActivityOfClass. Cancel does nothing, and unlike MusicboxOrderListener it does not call
 * saveOrderTip.
 */
package unnamed;

import cn.com.wo.activity.MusicboxListActivity;
import cn.com.wo.activity.MyOrderActivity;

public final class MusicboxOpenOrderListener implements ConfirmCallback
{
    public MusicboxOpenOrderListener(MusicboxListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onConfirm()
    {
        activity.startActivityOfClass(MyOrderActivity.class);
    }

    @Override
    public final void onCancel()
    {
    }

    private MusicboxListActivity activity;
}
