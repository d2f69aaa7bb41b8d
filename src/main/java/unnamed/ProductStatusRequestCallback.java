/*
 * Handles the product-status request started in LoginTask.proceed. It shows LoginTask's loading
 * dialog on idle and dismisses it on success, failure and finish. On success it copies the
 * product, ring and VIP statuses onto the current user, then routes through handleProductStatus.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.MyProductsResult;

final class ProductStatusRequestCallback implements RequestCallback {
    private LoginTask loginTask;

    ProductStatusRequestCallback(LoginTask loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public final void onIdle() {
        this.loginTask.loadingDialog.dialog.show();
    }

    @Override
    public final void onSuccess(BaseResult result) {
        this.loginTask.loadingDialog.dismiss();
        MyProductsResult productsResult = (MyProductsResult) result;
        if (productsResult != null) {
            // The product status stored here is the value handleProductStatus reads next.
            UserSession.getCurrentUser().setProductstatus(CommonUtils.parseIntSafe(productsResult.getProductstatus2()));
            UserSession.getCurrentUser().setRingstatus(CommonUtils.parseIntSafe(productsResult.getRingstatus()));
            UserSession.getCurrentUser().setVipstatus(CommonUtils.parseIntSafe(productsResult.getVipstatus()));
        }
        // Runs even when the result is null; routing then uses whatever status was already stored.
        LoginTask.handleProductStatus(this.loginTask, true);
    }

    @Override
    public final void onFailure(String message) {
        this.loginTask.loadingDialog.dismiss();
        // Failure only shows the message and does not reroute.
        ToastHelper.show(this.loginTask.context, message);
    }

    @Override
    public final void onFinished() {
        this.loginTask.loadingDialog.dismiss();
    }
}
