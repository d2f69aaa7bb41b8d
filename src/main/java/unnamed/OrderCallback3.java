/*
 * Handles the result of the order request for a NotLoginDialog. Every callback except onIdle first
 * passes the dialog's context, cast to Activity, to isActivityDead, so that context must be an
 * Activity. On success the progress and the dialog are closed, ring status is set to 1, the server
 * message is shown and the listener is called.
 */
package unnamed;

import android.app.Activity;

import cn.com.wo.http.result.BaseResult;

import com.iflytek.application.WoApplication;

final class OrderCallback3 implements RequestCallback {

    private NotLoginDialog owner;

    OrderCallback3(NotLoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onIdle() {
        owner.showProgress((String) null);
    }

    @Override
    public final void onSuccess(BaseResult result) {
        if (!WoApplication.isActivityDead((Activity) owner.context)) {
            owner.dismissProgress();
            owner.dismiss();
            UserSession.getCurrentUser().setRingstatus(1);
            ToastHelper.show(owner.context, result.getResultmsg());
            if(owner.listener != null) {
                owner.listener.perform();
            }
        }
    }
    
    @Override
    public final void onFailure(String message) {
        if (!WoApplication.isActivityDead((Activity) owner.context)) {
            // On failure only the progress is dismissed; the dialog itself stays open.
            ToastHelper.show(owner.context, message);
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
