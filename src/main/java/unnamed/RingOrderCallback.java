/*
 * Receives the result of RingOrderDialog's order. onIdle shows progress; success closes the
 * progress and the dialog, sets the current user's ring status to 1 and opens the success tip,
 * while failure toasts the error and keeps the dialog. Steps after onIdle are skipped once
 * WoApplication.isActivityDead reports the activity gone.
 */
package unnamed;

import android.app.Activity;

import cn.com.wo.http.result.BaseResult;

import com.iflytek.application.WoApplication;

final class RingOrderCallback implements RequestCallback {

    private RingOrderDialog dialog;

    RingOrderCallback(RingOrderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onIdle() {
        dialog.showProgress((String)null);
    }

    @Override
    public final void onSuccess(BaseResult result) {
        if (!WoApplication.isActivityDead((Activity) dialog.context)) {
            dialog.dismissProgress();
            dialog.dismiss();
            // The status is updated before the success tip appears, so code reading it afterwards
            // sees the ordered state.
            UserSession.getCurrentUser().setRingstatus(1);
            dialog.showSuccessDialog();
        }
    }

    @Override
    public final void onFailure(String errorMessage) {
        if (!WoApplication.isActivityDead((Activity) dialog.context)) {
            ToastHelper.show(dialog.context, errorMessage);
            dialog.dismissProgress();
        }
    }

    @Override
    public final void onFinished() {
        if (!WoApplication.isActivityDead((Activity) dialog.context)) {
            dialog.dismissProgress();
        }
    }

}
