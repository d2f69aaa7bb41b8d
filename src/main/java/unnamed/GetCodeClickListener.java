/*
 * Handles the get-code button. Within 60 seconds of the last send it only shows a wait toast.
 * Otherwise it validates the phone number, records the send time, starts the dialog's countdown
 * handler and sends an SMS code request through the dialog's shared request controller.
 */
package unnamed;

import android.view.View;

import com.iflytek.womusicclient.R;

final class GetCodeClickListener implements View.OnClickListener {

    private BaseConfirmDialog owner;

    GetCodeClickListener(BaseConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (BaseConfirmDialog.isCodeExpired(owner.lastSendTime)) {
            // 判断输入的手机号是否合法。
            String mobile = owner.mobileInput.getText().toString();
            if (!CommonUtils.isValidPhoneNumber(mobile)) {
                owner.showNotMobileTip();
                return;
            }
            // 判断手机号是否为空。
            if (owner.checkEmpty(mobile, R.string.v3_login_msisdn_tip)) {
                return;
            }
            // 记录当前发送验证码的时间，作为计时器的初始值。
            owner.lastSendTime = System.currentTimeMillis();
            // 启动计时器
            owner.handler.sendEmptyMessage(0);

            // The controller is created once per dialog and stored on it, so every later send
            // reuses it. The send time above is recorded before the request is executed.
            if (owner.requestTask == null) {
                owner.requestTask = new RequestController(owner.requestCallback);
            }
            owner.codeRequest = new GetSmsCodeRequest(mobile);
            owner.requestTask.execute(owner.codeRequest);
        } else {
            ToastHelper.show(owner.context, "请您在稍后再尝试发送验证码...");
        }
    }

}
