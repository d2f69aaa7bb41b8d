/*
 * Tracks the free-box order request sent by setFreeBoxRing. It shows a loading dialog while the
 * request runs and opens the free box's settings popup on success. It dismisses the dialog on
 * finish, and on failure it also shows a busy toast.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;

import com.iflytek.womusicclient.R;

final class OrderRequestListener implements RequestCallback {
  private MyMusicBoxView outer;

  OrderRequestListener(MyMusicBoxView parent) {
    outer = parent;
  }
  
  @Override
  public final void onIdle() {
    // The dialog title is the generic tip string.
    String loadingMsg = outer.context.getString(R.string.tip);
    // Both a new and a reused dialog show "请稍候..." as their message.
    if (outer.loadingDialog == null) {
      outer.loadingDialog = new LoadingDialog2(outer.context);
      outer.loadingDialog.setTitle(loadingMsg);
      outer.loadingDialog.setMessage("请稍候...");
    } else {
      outer.loadingDialog.setTitle(loadingMsg);
      outer.loadingDialog.setMessage("请稍候...");
    }
    outer.loadingDialog.dialog.show();
  }

  @Override
  public final void onSuccess(BaseResult result) {
    // freeBox is read again here, so it must still be set when the response arrives.
    outer.showBoxPopup(
        outer.freeBox.getMusicboxcode(), outer.freeBox.getMusicboxname());
  }

  @Override
  public final void onFailure(String message) {
    if (outer.loadingDialog != null) {
      outer.loadingDialog.dismiss();
    }
    ToastHelper.show(outer.context, "系统繁忙，请稍后进行设置");
  }

  @Override
  public final void onFinished() {
    if (outer.loadingDialog != null) {
      outer.loadingDialog.dismiss();
    }
  }
}
