/*
 * Decides what to do with a phone number found for the device. handleMsisdn does one of three
 * things: asks whether to switch to a changed number, broadcasts a tip when no number is known, or
 * queries the number's products. MsisdnVerifierListener feeds it from the number lookup,
 * ProductStatusListener handles the product reply, and startLogin starts a fresh LoginTask.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.iflytek.womusicclient.R;

public final class MsisdnVerifier {
	public Context context = null;
	public boolean autoLogin = false;
	public LoginTask loginTask = null;
	public MsisdnPoster msisdnPoster;
	/**
	 * Receives the number-lookup result; what it does depends on autoLogin.
	 */
	public RequestCallback netListener = new MsisdnVerifierListener(this);
	RequestCallback productListener = new ProductStatusListener(this);
	public ActivityHolder activity = null;
	
	void handleMsisdn(String msisdn) {
		// The number is stored on AccountTipManager first, so the dialogs built here and in
		// ProductStatusListener read it from there.
		AccountTipManager.getInstance(context).msisdn = msisdn;
		
		if (msisdn != null
				&& !CommonUtils.isBlank(msisdn)
				&& UserSession.isLoggedIn()
				&& !msisdn.equals(UserSession.getCurrentUser().getMsisdn())) {
			// 号码已变更，询问是否使用新号码登录
			AccountTipManager manager = AccountTipManager.getInstance(context);
			// The dialog is built once and reused, so its text keeps the number present when it
			// was created.
			if (manager.msisdnChangeDialog == null) {
				manager.msisdnChangeDialog = new ConfirmDialog(manager.context);
				manager.msisdnChangeDialog.setTitleText("温馨提示");
				StringBuffer buffer = new StringBuffer()
						.append("您使用手机号码已变为").append(manager.msisdn)
						.append("，是否使用新号码登录？");
				manager.msisdnChangeDialog.setMessageText(buffer.toString());
				manager.msisdnChangeDialog.setPositiveText(manager.context.getString(R.string.ok));
				manager.msisdnChangeDialog.setNegativeText(manager.context.getString(R.string.cancel));
				manager.msisdnChangeDialog.setListener(new PlayPromptListener(manager));
				manager.msisdnChangeDialog.applyCancelBehavior();
			}
			manager.msisdnChangeDialog.show();
		} else if (CommonUtils.isBlank(UserSession.getCurrentUser()
				.getMsisdnFromAll())) { // 手机号为空
			
			// No usable number from any source, so tip code 3 is broadcast to ShowTipReceiver.
			int t = 3;
			Intent e = new Intent("cn.com.wo.activity.music.ShowTipReceiver").putExtra("tip", t);
			context.sendBroadcast(e);
		} else {
			// The query uses the number from getMsisdnFromAll, not the msisdn argument;
			// productListener receives the reply.
			msisdnRequest = new MyProductsRequest(UserSession.getCurrentUser()
					.getMsisdnFromAll());
			RequestController rc = new RequestController(productListener);
			rc.execute(msisdnRequest);
			
			if (activity != null) {
				ActivityHolder ac = activity;
			}
		}
	}

	MyProductsRequest msisdnRequest;

	/**
	 * Each call makes a new LoginTask and replaces the previous reference.
	 */
	void startLogin() {
		loginTask = new LoginTask(context);
		loginTask.proceed();
	}
}
