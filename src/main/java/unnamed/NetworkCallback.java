/*
 * Reports the progress of a BaseConfirmDialog request: onIdle shows the owner's progress
 * indicator, and success, failure and finish dismiss it, with success and failure also toasting
 * the result or error message. Apart from onIdle, each step is skipped when
 * WoApplication.isActivityDead reports the owner's activity as gone.
 */
package unnamed;

import android.app.Activity;

import cn.com.wo.http.result.BaseResult;

import com.iflytek.application.WoApplication;

final class NetworkCallback implements RequestCallback {

    private BaseConfirmDialog owner;

    NetworkCallback(BaseConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onIdle() {
        owner.showProgress((String)null);
    }

    @Override
    public final void onSuccess(BaseResult result) {
        // The cast requires owner.context to be an Activity; any other Context throws
        // ClassCastException here.
        if (!WoApplication.isActivityDead((Activity) owner.context)) {
            ToastHelper.show(owner.context, result.getResultmsg());
            owner.dismissProgress();
        }
    }

    @Override
    public final void onFailure(String errorMessage) {
        if (!WoApplication.isActivityDead((Activity) owner.context)) {
            ToastHelper.show(owner.context, errorMessage);
            owner.dismissProgress();
        }
    }

    @Override
    public final void onFinished() {
        if (!WoApplication.isActivityDead((Activity) owner.context)) {
            owner.dismissProgress();
        }
    }

}
