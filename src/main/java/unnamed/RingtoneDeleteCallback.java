/*
 * Reacts to a ringtone delete request for a RingtoneDeleteDialog and shows its progress while
 * idle. After that it touches the dialog only while the dialog's context, cast to Activity, is
 * still alive, so the dialog must be built with an Activity.
 */
package unnamed;

import android.app.Activity;

import cn.com.wo.http.result.BaseResult;

import com.iflytek.application.WoApplication;

final class RingtoneDeleteCallback implements RequestCallback {

	private RingtoneDeleteDialog dialog;

	RingtoneDeleteCallback(RingtoneDeleteDialog dialog) {
		this.dialog = dialog;
	}

    @Override
    public final void onIdle() {
        this.dialog.showProgress(null);
    }

    @Override
    public final void onSuccess(BaseResult result) {
        if (!WoApplication.isActivityDead((Activity) this.dialog.context)) {
            this.dialog.dismissProgress();
            this.dialog.dismiss();
            UserSession.getCurrentUser().setRingstatus(1);
            ToastHelper.show(this.dialog.context, result.getResultmsg());
            if (null != this.dialog.listener && result.requestSuccess()) {
                this.dialog.listener.remove();
            }
        }
    
    }

    @Override
    public final void onFailure(String message) {
        if (!WoApplication.isActivityDead((Activity) this.dialog.context)) {
            ToastHelper.show(this.dialog.context, message);
            this.dialog.dismissProgress();
        }
    }

    @Override
    public final void onFinished() {
        if (!WoApplication.isActivityDead((Activity) this.dialog.context)) {
            this.dialog.dismissProgress();
        }
    
    }

}
