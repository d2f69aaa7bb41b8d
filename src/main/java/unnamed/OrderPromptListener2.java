/*
 * Handles the membership prompt that OrderFlow.orderColorRing shows. Both buttons dismiss the held
 * dialog first; confirm then opens MyOrderActivity with the flow's context.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.MyOrderActivity;

final class OrderPromptListener2 implements ConfirmCallback {
   private OrderFlow orderFlow;
   private ConfirmDialog dialog;

   OrderPromptListener2(OrderFlow orderFlow, ConfirmDialog dialog) {
      this.orderFlow = orderFlow;
      this.dialog = dialog;
   }

   @Override
   public final void onConfirm() {
      dialog.dismiss();
      Intent intent = new Intent(orderFlow.context, MyOrderActivity.class);
      orderFlow.context.startActivity(intent);
   }

   @Override
   public final void onCancel() {
      dialog.dismiss();
   }
}
