/*
 * Base dialog that collects a phone number and an SMS verification code, allows one code request
 * per 60 seconds, and hands checked input to a subclass through submitLogin. The constructor
 * builds the body view, then calls the setupView hook, then wires the confirm and cancel actions
 * and the get-code button. GetCodeClickListener uses lastSendTime, mobileInput, handler,
 * requestTask and codeRequest through package access. Confirm runs onSubmit, which checks both
 * fields before calling submitLogin.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

public abstract class BaseConfirmDialog extends CommonDialog {

    private LoadingDialog2 progressDialog;

    private LayoutInflater inflater;

    private View bodyView;

    private TextView tipView;

    EditText mobileInput;

    private EditText codeInput;

    private Button sendCodeButton;
    
    protected Context context;

    /**
     * Replaced by GetCodeClickListener with a new request for every code that is sent.
     */
    GetSmsCodeRequest codeRequest;

    /**
     * 记录上次获取验证码时间
     */
    long lastSendTime = 0;

    /**
     * GetCodeClickListener creates this on the first code request and keeps it here, so later
     * sends reuse the same controller and the same requestCallback.
     */
    RequestController requestTask = null;

    RequestCallback requestCallback = new NetworkCallback(this);

    public Handler handler = new CountdownHandler2(this);

    /**
     * 根据上次获取时间是否过期，判断当前是否可以重新获取验证码。
     */
    protected static boolean isCodeExpired(long lastSendTime) {
        // Compares the elapsed milliseconds against 60,000. With the initial lastSendTime of 0,
        // the first check always passes. A send at time t followed by a click at t + 45,000 gives
        // 45,000, which is not greater, so that click is refused.
        return (System.currentTimeMillis() - lastSendTime) > (60 * 1000);
    }

    public BaseConfirmDialog(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        bodyView = inflater.inflate(R.layout.v45_dlg_ununicom_user_order_crbt_layout, null);
        setBodyView(bodyView);
        tipView = (TextView) bodyView.findViewById(R.id.tv_order_tip);
        // The tip text is chosen once, at construction, from the session's operator check.
        if (UserSession.isCucc()) {
            tipView.setText(this.context.getResources().getString(R.string.auth_order_tip_union));
        } else {
            tipView.setText(this.context.getResources().getString(R.string.auth_order_tip_un_union));
        }
        mobileInput = (EditText) bodyView.findViewById(R.id.et_misidn);
        codeInput = (EditText) bodyView.findViewById(R.id.et_vcode);
        sendCodeButton = (Button) bodyView.findViewById(R.id.btn_getcode);

        // setupView runs inside this constructor, before a subclass's own field initializers run,
        // so an override must not depend on the subclass's fields.
        setupView();

        // callback is inherited. The adapter sends confirm to onSubmit and cancel to dismiss.
        callback = new DialogActionAdapter(this);

        // 为 “获取验证码” 按钮设置回调。
        sendCodeButton.setOnClickListener(new GetCodeClickListener(this));
    }

    public abstract void setupView();

    /**
     * 在按钮上显示倒计时文字。当参数enable为true时，表示时间已到。
     * 
     * @param second
     *            倒计时秒数
     * @param enable
     *            是否显示为可用状态
     */
    public final void setCountdown(int second, boolean enable) {
        // For example, second 42 with enable false shows "42秒" and disables the button. With
        // enable true, second is ignored, the button shows "获取" and is enabled again.
        StringBuffer msg = new StringBuffer().append(String.valueOf(second)).append("秒");
        if (enable == true) {
            sendCodeButton.setEnabled(true);
            sendCodeButton.setText("获取");
        } else {
            sendCodeButton.setText(msg.toString());
            sendCodeButton.setEnabled(false);
        }
    }

    /**
     * 关闭进度条。
     */
    public final void dismissProgress() {
        // Does nothing if showProgress has never been called.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 显示等待进度条。
     */
    public final void showProgress(final String tag) {
        // The loading dialog is built on the first call and reused by later calls.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog2(context);
            progressDialog.setMessage(null);
            progressDialog.setTitle(context.getString(R.string.tip));
            progressDialog.setMessage(context.getString(R.string.waiting));
            progressDialog.setCancelable(false);
        }
        // 显示进度对话框。
        progressDialog.dialog.show();
    }

    /**
     * 由子类实现登录逻辑
     * @param msisdn 手机号
     * @param code 验证码
     */
    public abstract void submitLogin(String msisdn, String code);

    /**
     * 提示输入非合法的手机号码。
     */
    public final void showNotMobileTip() {
        ToastHelper.show(context, context.getString(R.string.v3_not_mobile_num));
    }

    /**
     * 判断字符串为空时的提示，当字符串为空时返回true。
     * 
     * @param text
     *            待测字符串
     * @param tip
     *            显示到用户的提示文字
     * @return 当字符串为空时返回true
     */
    boolean checkEmpty(String text, int tip) {
        // Only null and the empty string count as empty, so a string of spaces passes.
        if (text == null || "".equals(text)) {
            ToastHelper.show(context, context.getString(tip));
            return true;
        }
        return false;
    }

    public final void setTipText(String tip) {
        tipView.setText(tip);
    }

    public final void onSubmit() {
        String mobile = mobileInput.getText().toString();
        // The phone number is checked before the code, so an invalid number is reported even when
        // the code field is empty too.
        if (!CommonUtils.isValidPhoneNumber(mobile)) {
            showNotMobileTip();
            return;
        }
        if (checkEmpty(mobile, R.string.v3_login_msisdn_tip)) {
            return;
        }
        // The code only has to be non-empty; its format is not checked here.
        String code = codeInput.getText().toString();
        if (checkEmpty(code, R.string.v3_login_code_tip)) {
            return;
        }
        submitLogin(mobile, code);

    }

    @Override
    public void show() {
        super.show();
        // Each show overwrites the phone field with the current user's number and discards
        // anything typed earlier.
        mobileInput.setText(UserSession.getCurrentUser().getMsisdnFromAll());
    }
}
