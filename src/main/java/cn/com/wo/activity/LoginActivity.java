package cn.com.wo.activity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.LoginResult;
import cn.com.wo.http.result.LoginResult$UserBaseInfo;

import com.iflytek.womusicclient.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ActivityStack;
import unnamed.CommonUtils;
import unnamed.CountdownHandler;
import unnamed.LoadingDialog3;
import unnamed.LoginCallback3;
import unnamed.LoginObserver;
import unnamed.LoginRequest;
import unnamed.LoginResultCallback;
import unnamed.RequestController;
import unnamed.SmsCodeRequest;
import unnamed.UserSession;

/**
 * 登录：手机号码加短信验证码；取号得到的本机号码不用验证码（logintype 3）。登录成功后由
 * LoginCallback3 打开 MenuManager 中登记的页面，并以结果码 200 返回。
 */
public class LoginActivity extends WoBaseActivity implements View.OnClickListener {

	private Context context;
	private EditText msisdnEdit;
	private EditText codeEdit;
	private Button getCodeButton;
	private Button loginButton;
	private TextView errorText;
	private LoadingDialog3 loadingDialog;

	/** 上次获取验证码的时间 */
	private long lastSendTime = 0;
	private Handler countdownHandler = new CountdownHandler(this);
	private LoginObserver smsObserver;

	private RequestController codeController;
	private RequestController loginController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity_layout);
		context = this;
		ActivityStack.pushActivity(this);
		initTopBar();

		msisdnEdit = (EditText) findViewById(R.id.login_msisdn_edit);
		codeEdit = (EditText) findViewById(R.id.login_code_edit);
		getCodeButton = (Button) findViewById(R.id.login_getcode_btn);
		loginButton = (Button) findViewById(R.id.login_submit_btn);
		errorText = (TextView) findViewById(R.id.login_error_tv);
		msisdnEdit.setText(UserSession.getCurrentUser().getMsisdnFromAll());
		getCodeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);

		// 验证码短信到达时自动填入并登录
		smsObserver = new LoginObserver(this, new Handler());
		getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
	}

	@Override
	protected void onDestroy() {
		getContentResolver().unregisterContentObserver(smsObserver);
		countdownHandler.removeCallbacksAndMessages(null);
		if (codeController != null) {
			codeController.cancel();
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v == getCodeButton) {
			requestCode();
		} else if (v == loginButton) {
			login();
		}
	}

	/**
	 * 获取验证码，60秒内只发一次。
	 */
	private void requestCode() {
		if (System.currentTimeMillis() - lastSendTime <= 60 * 1000) {
			setErrorMessage(this, getString(R.string.login_code_wait));
			return;
		}
		String msisdn = checkMsisdn();
		if (msisdn == null) {
			return;
		}
		lastSendTime = System.currentTimeMillis();
		countdownHandler.sendEmptyMessage(0);
		if (codeController == null) {
			codeController = new RequestController(new LoginResultCallback(this));
		}
		codeController.execute(new SmsCodeRequest(msisdn));
	}

	/**
	 * 登录。取号所得的本机号码用 logintype 3 登录，其他号码须填验证码。
	 */
	private void login() {
		String msisdn = checkMsisdn();
		if (msisdn == null) {
			return;
		}
		String code = codeEdit.getText().toString().trim();
		boolean detected = msisdn.equals(UserSession.getCurrentUser().getNetMsisdn());
		if (!detected && code.length() == 0) {
			setErrorMessage(this, getString(R.string.v3_login_code_tip));
			return;
		}
		setErrorMessage(this, null);
		if (loginController == null) {
			loginController = new RequestController(new LoginCallback3(this));
		}
		LoginRequest request = new LoginRequest(msisdn, detected ? null : code);
		if (!detected) {
			request.loginType = 1;
		}
		loginController.execute(request);
	}

	/** 手机号码合法时返回它，否则显示提示并返回 null */
	private String checkMsisdn() {
		String msisdn = msisdnEdit.getText().toString().trim();
		if (msisdn.length() == 0) {
			setErrorMessage(this, getString(R.string.v3_login_msisdn_tip));
			return null;
		}
		if (!CommonUtils.isValidPhoneNumber(msisdn)) {
			setErrorMessage(this, getString(R.string.v3_not_mobile_num));
			return null;
		}
		return msisdn;
	}

	/**
	 * 在按钮上显示倒计时文字；enable 为 true 时时间已到，按钮恢复可用。
	 */
	public final void setCountdown(int second, boolean enable) {
		if (enable) {
			getCodeButton.setEnabled(true);
			getCodeButton.setText(R.string.login_get_code);
		} else {
			getCodeButton.setEnabled(false);
			getCodeButton.setText(second + "秒");
		}
	}

	/**
	 * 读取号码 number 发来的最新短信，取出其中的验证码填入并登录。
	 */
	public final void sendMessage(String number) {
		if (lastSendTime == 0) {
			return;
		}
		Cursor cursor;
		try {
			cursor = getContentResolver().query(Uri.parse("content://sms/inbox"), new String[] {"body"},
					"address=?", new String[] {number}, "date desc");
		} catch (SecurityException e) {
			return;
		}
		if (cursor == null) {
			return;
		}
		try {
			if (cursor.moveToFirst()) {
				Matcher matcher = Pattern.compile("\\d{4,8}").matcher(cursor.getString(0));
				if (matcher.find()) {
					codeEdit.setText(matcher.group());
					login();
				}
			}
		} finally {
			cursor.close();
		}
	}

	public static void showLoading(LoginActivity activity, String message) {
		LoadingDialog3 dialog = getLoadingDialog(activity);
		dialog.setContentText(message == null ? activity.getString(R.string.login_loading) : message);
		dialog.show();
	}

	public static LoadingDialog3 getLoadingDialog(LoginActivity activity) {
		if (activity.loadingDialog == null) {
			activity.loadingDialog = new LoadingDialog3(activity);
		}
		return activity.loadingDialog;
	}

	/**
	 * 把登录结果存为当前用户。
	 */
	public static void handleLoginResult(LoginActivity activity, BaseResult result) {
		LoginResult loginResult = (LoginResult) result;
		LoginResult$UserBaseInfo info = loginResult.getUserbaseinfo();
		UserSession.getCurrentUser().setLoginWay(1);
		UserSession.getCurrentUser().setIcon(info.getHeadpicurl());
		UserSession.getCurrentUser().setMsisdn(info.getMsisdn());
		UserSession.getCurrentUser().setUserid(info.getUserid());
		UserSession.getCurrentUser().setUsernettype(info.getUsernettype());
		UserSession.getCurrentUser().setNickname(info.getNickname());
		UserSession.getCurrentUser().setProductstatus(info.getProductstatus2());
		UserSession.getCurrentUser().setVipstatus(info.getVipstatus());
		UserSession.getCurrentUser().setRingstatus(info.getRingstatus());
		UserSession.getCurrentUser().setCrbtPassword(false);
		if (loginResult.getDefringname() != null) {
			UserSession.getCurrentUser().setCurrentCbrt(loginResult.getDefringname());
		}
		CommonUtils.updateUserType(info);
		UserSession.saveUser(activity.getApplicationContext(), true);
	}

	public static Context getContext(LoginActivity activity) {
		return activity.context;
	}

	/** 显示错误提示；null 清除提示 */
	public static void setErrorMessage(LoginActivity activity, String message) {
		activity.errorText.setText(message);
		activity.errorText.setVisibility(message == null ? View.GONE : View.VISIBLE);
	}

	/** 登录请求进行中（等待框显示中） */
	public static boolean isLoginPending(LoginActivity activity) {
		return activity.loadingDialog != null && activity.loadingDialog.isShowing();
	}
}
