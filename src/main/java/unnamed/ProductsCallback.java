/*
 * Handles the product-status request that comes before opening VIP. onIdle shows a loading dialog
 * and stores it on the controller. On success, the product, ring and VIP statuses are parsed as
 * integers into the current user. onSuccess, onFailure and onFinished each dismiss the loading
 * dialog if present and call onOpenVipClick, which then decides between the order page and the VIP
 * prompt.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.MyProductsResult;

import com.iflytek.womusicclient.R;

final class ProductsCallback implements RequestCallback {
    private MyPageController controller;

    ProductsCallback(MyPageController controller) {
        this.controller = controller;
    }

    @Override
    public final void onIdle() {
        // The new dialog is stored on the controller so that this callback's other methods and
        // onResults can dismiss it.
        MyPageController localMyPageController = this.controller;
        String str = this.controller.context.getResources().getString(R.string.tip);
        localMyPageController.loadingDialog = new LoadingDialog2(localMyPageController.context);
        localMyPageController.loadingDialog.setTitle(str);
        localMyPageController.loadingDialog.setMessage("");
        localMyPageController.loadingDialog.dialog.show();
    }

    @Override
    public final void onSuccess(BaseResult paramBaseResult) {
        if (this.controller.loadingDialog != null) {
            this.controller.loadingDialog.dismiss();
        }
        MyProductsResult localMyProductsResult = (MyProductsResult) paramBaseResult;
        // A null result skips the status update, but the VIP flow below still runs on the user's
        // existing status.
        if (localMyProductsResult != null) {
            UserSession.getCurrentUser().setProductstatus(CommonUtils.parseIntSafe(localMyProductsResult.getProductstatus2()));
            UserSession.getCurrentUser().setRingstatus(CommonUtils.parseIntSafe(localMyProductsResult.getRingstatus()));
            UserSession.getCurrentUser().setVipstatus(CommonUtils.parseIntSafe(localMyProductsResult.getVipstatus()));
        }
        this.controller.onOpenVipClick();
    }

    @Override
    public final void onFailure(String paramString) {
        if (this.controller.loadingDialog != null) {
            this.controller.loadingDialog.dismiss();
        }
        this.controller.onOpenVipClick();
    }

    @Override
    public final void onFinished() {
        if (this.controller.loadingDialog != null) {
            this.controller.loadingDialog.dismiss();
        }
        this.controller.onOpenVipClick();
    }
}
