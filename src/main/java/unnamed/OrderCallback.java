/*
 * Tracks an order request for RingOrderController. onIdle marks the controller busy and shows the
 * waiting dialog, and each other outcome clears the flag and hides it. Success also drops the
 * cached request and executor, so the next order builds new ones, then shows the server's message.
 * A failure whose text contains the limit keyword opens the limit dialog; any other failure is
 * shown as a toast.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;

final class OrderCallback implements RequestCallback {
    private RingOrderController owner;

    OrderCallback(RingOrderController ringOrderController) {
        this.owner = ringOrderController;
    }

    public final void onIdle() {
        this.owner.requesting = true;
        this.owner.waitingDialog.dialog.show();
    }

    public final void onSuccess(BaseResult baseResult) {
        this.owner.requesting = false;
        this.owner.waitingDialog.dismiss();
        this.owner.request = null;
        this.owner.requestExecutor = null;
        this.owner.showResultDialog(baseResult.getResultmsg());
    }

    public final void onFailure(String str) {
        this.owner.requesting = false;
        this.owner.waitingDialog.dismiss();
        if (str.contains("上限")) {
            this.owner.showLimitDialog(str);
        } else {
            ToastHelper.show(this.owner.context, str);
        }
    }

    public final void onFinished() {
        this.owner.requesting = false;
        this.owner.waitingDialog.dismiss();
    }
}
