/*
 * Callback for the upgrade dialog that saves the don't-prompt flag whichever button is pressed;
 * confirming also opens the order page first.
 */
package unnamed;

import cn.com.wo.activity.MyOrderActivity;

final class VipPromptCallback implements ConfirmCallback {
  private MyMusicBoxView outer;

  VipPromptCallback(MyMusicBoxView parent) {
    outer = parent;
  }
  
  @Override
  public final void onConfirm() {
    outer.startActivityOf(MyOrderActivity.class);
    outer.saveOrderFlag();
  }

  @Override
  public final void onCancel() {
    outer.saveOrderFlag();
  }
}
