/*
 * Confirm handler that sends a logged-out user from the More screen to LoginActivity after
 * registering the More screen's login listener for the chosen item with MenuManager.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.LoginActivity;
import cn.com.wo.v4.activity.MoreActivity;

public final class MoreLoginRedirectListener implements ConfirmCallback
{
    private MoreActivity activity;

    private MenuItem2 type;

    public MoreLoginRedirectListener(MoreActivity activity, MenuItem2 type)
    {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onConfirm()
    {
        MenuManager.getInstance().configure(MoreActivity.getLoginListener(activity), type, null);

        Intent intent = new Intent(MoreActivity.getContext(activity), LoginActivity.class);

        // Here CbrtManage, not MyRing as on the main screen, is started for a result with request
        // code 200.
        if (type == MenuItem2.CbrtManage)
        {
            activity.startActivityForResult(intent, 200);
        }
        else
        {
            activity.startActivity(intent);
        }
    }

    @Override
    public final void onCancel()
    {
    }
}
