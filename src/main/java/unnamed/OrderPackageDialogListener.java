/*
 * Common dialog handler on the main screen: both buttons dismiss the dialog, and confirm then
 * opens MyOrderActivity for users UserSession.isCucc accepts, while any other user gets a
 * NotLoginDialog.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.MyOrderActivity;
import cn.com.wo.v4.activity.MainActivity41;

public final class OrderPackageDialogListener implements DialogActionListener
{
    private MainActivity41 activity;

    private CommonDialog dialog;

    public OrderPackageDialogListener(MainActivity41 activity, CommonDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm()
    {
        dialog.dismiss();

        // The order screen is reached only when isCucc is true; otherwise NotLoginDialog is built
        // on the main screen's context.
        if (UserSession.isCucc())
        {
            Intent intent = new Intent(MainActivity41.getContext(activity), MyOrderActivity.class);
            activity.startActivity(intent);
        }
        else
        {
            new NotLoginDialog(MainActivity41.getContext(activity)).show();
        }
    }

    @Override
    public final void onCancel()
    {
        dialog.dismiss();
    }
}
