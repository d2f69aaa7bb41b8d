/*
 * Handles the VIP confirm dialog. Confirm dismisses it, then opens MyOrderActivity for logged-in
 * users or asks the activity to log in with OrderPackage as the target. Cancel only dismisses it.
 */
package unnamed;

import cn.com.wo.activity.MyOrderActivity;

final class VipDialogCallback implements ConfirmCallback {
    private MyPageController controller;

    VipDialogCallback(MyPageController controller) {
        this.controller = controller;
    }

    @Override
    public final void onConfirm() {
        this.controller.vipDialog.dismiss();
        if (UserSession.isLoggedIn()) {
            this.controller.startPage(MyOrderActivity.class);
        } else {
            this.controller.activity.requestLogin(MenuItem2.OrderPackage);
        }
    }

    @Override
    public final void onCancel() {
        this.controller.vipDialog.dismiss();
    }
}
