/*
 * Receives the result of RingDefaultDialog's default-ring request. onIdle shows the dialog's
 * progress; on success it closes both the progress and the dialog and toasts the result message,
 * while on failure it toasts the error and leaves the dialog open. The later callbacks do nothing
 * once WoApplication.isActivityDead reports the activity gone, and each requires dialog.context to
 * be an Activity.
 */
package unnamed;

import android.app.Activity;

import cn.com.wo.http.result.BaseResult;

import com.iflytek.application.WoApplication;

final class RingDefaultCallback implements RequestCallback {

    private RingDefaultDialog dialog;

    RingDefaultCallback(RingDefaultDialog dialog) {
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
            ToastHelper.show(dialog.context, result.getResultmsg());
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
