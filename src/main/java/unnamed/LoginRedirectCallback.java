/*
 * Handles the two answers of a confirmation: each sets the current user's need-finish-my-order
 * flag, false on confirm and true on cancel, then clears the user session; confirming also opens
 * LoginActivity.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.LoginActivity;

import com.iflytek.application.WoApplication;
import com.iflytek.http.networktraffic.NetWorkTrafficService;

public final class LoginRedirectCallback
implements ConfirmCallback
{
    public LoginRedirectCallback(NetWorkTrafficService netWorkTrafficService) {
    }

    @Override
    public final void onConfirm() {
        UserSession.getCurrentUser().setNeedFinishMyOrderActivity(false);
        UserSession.clearUser();
        Intent intent = new Intent(WoApplication.getInstance(), LoginActivity.class);
        // A new-task flag is required because the activity is started from the application
        // context, not from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        WoApplication.getInstance().startActivity(intent);
    }

    @Override
    public final void onCancel() {
        UserSession.getCurrentUser().setNeedFinishMyOrderActivity(true);
        UserSession.clearUser();
    }
}
