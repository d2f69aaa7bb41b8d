/*
 * Confirm dialog handler on the main screen: both buttons dismiss the dialog first, and confirm
 * then opens MyOrderActivity, started from the context that MainActivity41.getContext returns
 * rather than from the activity itself.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.MyOrderActivity;
import cn.com.wo.v4.activity.MainActivity41;

public final class OrderPackageConfirmListener implements ConfirmCallback
{
    private MainActivity41 activity;

    private ConfirmDialog dialog;

    public OrderPackageConfirmListener(MainActivity41 activity, ConfirmDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm()
    {
        dialog.dismiss();
        Intent intent = new Intent(MainActivity41.getContext(activity), MyOrderActivity.class);
        MainActivity41.getContext(activity).startActivity(intent);
    }

    @Override
    public final void onCancel()
    {
        dialog.dismiss();
    }
}
