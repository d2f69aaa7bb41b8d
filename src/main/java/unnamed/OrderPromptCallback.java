/*
 * Callback for the prompt to enable the ring feature: confirming opens the order page, and
 * cancelling does nothing.
 */
package unnamed;

import cn.com.wo.activity.MyOrderActivity;

final class OrderPromptCallback implements ConfirmCallback {
  private MyMusicBoxView outer;

  OrderPromptCallback(MyMusicBoxView parent) {
    outer = parent;
  }
  
  @Override
  public final void onConfirm() {
    outer.startActivityOf(MyOrderActivity.class);
  }

  @Override
  public final void onCancel() {
  }
}
