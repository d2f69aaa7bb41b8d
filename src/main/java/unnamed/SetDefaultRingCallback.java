/*
 * Whenever a result arrives, whatever its content or code, this shows a toast with the
 * controller's ringName as the new default ring and stores that name on the current user.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;

final class SetDefaultRingCallback implements ResultCallback {
    private RingOrderController owner;

    SetDefaultRingCallback(RingOrderController controller) {
        this.owner = controller;
    }

    public final void onResult(BaseResult baseResult, int i) {
        ToastHelper.show(this.owner.context, "您已成功将《" + this.owner.ringName + "》设为默认炫铃");
        UserSession.getCurrentUser().setDefaultRingName(this.owner.ringName, this.owner.context);
    }
}
