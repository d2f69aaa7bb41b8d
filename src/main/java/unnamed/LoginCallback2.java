/*
 * Handles the login request started for an OrderFlow. Every callback returns at once when the
 * flow's context, cast to Activity, is finishing, so the context must be an Activity. onIdle
 * lazily creates and shows the controller's waiting dialog; failure and finish close it. Success
 * copies the login's user info into the current user, saves it and updates the app user type. It
 * continues to orderRingtone only when setUserType returns false.
 */
package unnamed;

import android.app.Activity;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.LoginResult$UserBaseInfo;
import cn.com.wo.http.result.LoginResult;

import com.iflytek.application.WoApplication;

final class LoginCallback2 implements RequestCallback {
   private OrderFlow orderFlow;

   LoginCallback2(OrderFlow orderFlow) {
      this.orderFlow = orderFlow;
   }

   @Override
   public final void onFailure(String message) {
      // Toasts and dialogs are not touched once the activity is closing.
      if (((Activity) orderFlow.context).isFinishing()) {
         return;
      }
      if (orderFlow.orderController != null) {
         orderFlow.orderController.dismissWaitingDialog();
      }
      ToastHelper.show(orderFlow.context, message);
   }

   @Override
   public final void onIdle() {
      if (((Activity) orderFlow.context).isFinishing()) {
         return;
      }
      if (orderFlow.orderController != null) {
         RingOrderController controller = orderFlow.orderController;
         // The waiting dialog is created on first use, so the later show always has a dialog
         // object.
         if (controller.waitingDialog == null) {
            controller.initWaitingDialog();
         }
         controller.waitingDialog.dialog.show();
      }
   }

   @Override
   public final void onSuccess(BaseResult result) {
      if (((Activity) orderFlow.context).isFinishing()) {
         return;
      }
      LoginResult loginResult = (LoginResult) result;
      OrderFlow flow = orderFlow;
      LoginResult$UserBaseInfo info = loginResult.getUserbaseinfo();
      // Login way is fixed at 1 and the crbt password flag is cleared on every successful login.
      UserSession.getCurrentUser().setLoginWay(1);
      UserSession.getCurrentUser().setIcon(info.getHeadpicurl());
      UserSession.getCurrentUser().setMsisdn(info.getMsisdn());
      UserSession.getCurrentUser().setUserid(info.getUserid());
      UserSession.getCurrentUser().setNickname(info.getNickname());
      UserSession.getCurrentUser().setProductstatus(info.getProductstatus2());
      UserSession.getCurrentUser().setVipstatus(info.getVipstatus());
      UserSession.getCurrentUser().setRingstatus(info.getRingstatus());
      UserSession.getCurrentUser().setCrbtPassword(false);
      UserSession.getCurrentUser().setUsernettype(info.getUsernettype());
      // The current ring name is only replaced when the result has one; otherwise the stored value
      // stays.
      if (loginResult.getDefringname() != null) {
         UserSession.getCurrentUser().setCurrentCbrt(loginResult.getDefringname());
      }
      CommonUtils.updateUserType(info);
      // saveUser runs after updateUserType, and setUserType then reads getUserType, so both see
      // the updated type.
      UserSession.saveUser(flow.context.getApplicationContext(), true);
      boolean isTilt = WoApplication.getInstance().setUserType(UserSession.getCurrentUser().getUserType());
      // A true return from setUserType ends the flow here, and the ring is not ordered.
      if (!isTilt) {
         orderFlow.orderRingtone();
      }
   }

   @Override
   public final void onFinished() {
      if (((Activity) orderFlow.context).isFinishing()) {
         return;
      }
      if (orderFlow.orderController != null) {
         orderFlow.orderController.dismissWaitingDialog();
      }
   }
}
