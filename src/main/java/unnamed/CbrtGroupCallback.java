/*
 * Reacts to the stages of a request made for a CbrtDefaultGroupView. While idle it shows the
 * owner's loading dialog. On success it toasts the server's message, hides the dialog and calls
 * the owner's loadData so the list is fetched again. Failure toasts the message and hides the
 * dialog without reloading. Each stage first checks that the owner's activity is still alive, so
 * no UI is touched after the activity is gone.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;

import com.iflytek.application.WoApplication;

final class CbrtGroupCallback implements RequestCallback {

    private CbrtDefaultGroupView owner;

    CbrtGroupCallback(CbrtDefaultGroupView view) {
        owner = view;
    }

    @Override
    public final void onIdle() {
        if (!WoApplication.isActivityDead(owner.activity) && owner.dialog != null) {
            owner.dialog.dialog.show();
        }

    }

    @Override
    public final void onSuccess(BaseResult response) {
        if (!WoApplication.isActivityDead(owner.activity)) {
            ToastHelper.show(owner.context, response.getResultmsg());
            if (owner.dialog != null) {
                owner.dialog.dismiss();
            }
            owner.loadData();
        }
    }

    @Override
    public final void onFailure(String failMsg) {
        if (!WoApplication.isActivityDead(owner.activity)) {
            ToastHelper.show(owner.context, failMsg);
            if (owner.dialog != null) {
                owner.dialog.dismiss();
            }
        }
    }

    @Override
    public final void onFinished() {
        if (!WoApplication.isActivityDead(owner.activity) && owner.dialog != null
                ) {
            owner.dialog.dismiss();
        }

    }

}
