/*
 * Handles confirm on OrderFlow's order dialog. When UserSession.isCucc() it opens MyOrderActivity.
 * Otherwise it creates a NotLoginDialog, stores it on the flow and shows it. Cancel does nothing.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.MyOrderActivity;

final class OrderDialogListener implements ConfirmCallback {
   private OrderFlow orderFlow;

   OrderDialogListener(OrderFlow orderFlow) {
      this.orderFlow = orderFlow;
   }

   @Override
   public final void onConfirm() {
      if (UserSession.isCucc()) {
         Intent intent = new Intent(orderFlow.context, MyOrderActivity.class);
         orderFlow.context.startActivity(intent);
      } else {
         // A new dialog replaces any earlier one held in the flow's notLoginDialog field.
         orderFlow.notLoginDialog = new NotLoginDialog(orderFlow.context);
         orderFlow.notLoginDialog.show();
      }
   }

   @Override
   public final void onCancel() {
      // no-op
   }
}
