/*
 * Confirm handler that sends a logged-out user from the main screen to login: it registers the
 * main screen's login listener for the chosen menu item with MenuManager, then starts
 * LoginActivity.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.LoginActivity;
import cn.com.wo.v4.activity.MainActivity41;

public final class LoginRedirectListener implements ConfirmCallback
{
    private MainActivity41 activity;

    private MenuItem2 type;

    public LoginRedirectListener(MainActivity41 activity, MenuItem2 type)
    {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onConfirm()
    {
        MenuManager.getInstance().configure(MainActivity41.getLoginListener(activity), type, null);
        Intent intent = new Intent(activity, LoginActivity.class);

        // Only MyRing starts login for a result, with request code 200; other items start it
        // plainly.
        if (type == MenuItem2.MyRing)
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
