package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.com.wo.activity.LoginActivity;

import com.iflytek.womusicclient.R;

/**
 * 账号提示：以取号所得的手机号码直接登录（不用验证码）的提示框和登录请求。登录成功后
 * LoginCallback 通知 navigateListener。
 */
public final class AccountTipManager {
	private static AccountTipManager instance = null;

	public Context context;
	public Context activity;
	/** 提示框中的手机号码，也是直接登录所用的号码 */
	public String msisdn;
	public LoadingDialog2 loadingDialog;
	public NavigateListener navigateListener;
	public ConfirmDialog msisdnChangeDialog;
	public ConfirmDialog loginPromptDialog;
	public ConfirmDialog orderedPromptDialog;
	private RequestController loginController;

	/**
	 * Each call makes the given context the one the dialogs and the login use.
	 */
	public static AccountTipManager getInstance(Context context) {
		if (instance == null) {
			instance = new AccountTipManager();
		}
		instance.context = context;
		instance.activity = context;
		return instance;
	}

	/**
	 * 询问是否以号码 msisdn 直接登录。
	 */
	public final void showTip(String msisdn) {
		this.msisdn = msisdn;
		loginPromptDialog = new ConfirmDialog(context);
		loginPromptDialog.setMessageText("您当前使用手机为" + msisdn + "，按确定可直接登录使用。");
		loginPromptDialog.setCallback(new LoginPromptListener(this));
		loginPromptDialog.show();
	}

	/**
	 * 以号码 msisdn 直接登录；没有号码时打开登录页面。
	 */
	public final void verifyMsisdn(String msisdn) {
		this.msisdn = msisdn;
		if (CommonUtils.isBlank(msisdn)) {
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivity(intent);
			return;
		}
		login();
	}

	/**
	 * 以 msisdn 直接登录（logintype 3）。
	 */
	public final void login() {
		loadingDialog = new LoadingDialog2(activity);
		loadingDialog.setTitle(activity.getString(R.string.tip));
		loadingDialog.setMessage(activity.getString(R.string.waiting));
		if (loginController == null) {
			loginController = new RequestController(new LoginCallback(this));
		}
		loginController.execute(new LoginRequest(msisdn, null));
	}
}
