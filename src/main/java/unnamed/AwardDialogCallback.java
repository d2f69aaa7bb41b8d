/*
 * Confirm handler for the membership dialog built in LoginTask.handleProductStatus. It first
 * registers AwardActionListener. A logged-in user is then sent to the order screen; anyone else
 * restarts LoginTask.proceed. Cancel does nothing.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.MyOrderActivity;

final class AwardDialogCallback implements ConfirmCallback {
    final LoginTask loginTask;

    AwardDialogCallback(LoginTask loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public final void onConfirm() {
        // Registered before branching, so the recheck listener is set on both the order-screen
        // path and the proceed path.
        CallbackDispatcher.getInstance().setListener(new AwardActionListener(this));
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(this.loginTask.context, MyOrderActivity.class);
            intent.putExtra("isendofyearact", true);
            this.loginTask.context.startActivity(intent);
        } else {
            this.loginTask.proceed();
        }
    }

    @Override
    public final void onCancel() {
    }
}
