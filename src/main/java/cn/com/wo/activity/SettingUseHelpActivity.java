/*
 * Shows the usage help screen and starts a help request as soon as the screen is created. A
 * HelpRequestCallback built in the constructor holds this activity and uses the static accessors
 * to reach the private help text view, stored content and loading dialog. onCreate must have run
 * before getHelpText returns a view.
 */
package cn.com.wo.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

import unnamed.ActivityStack;
import unnamed.HelpRequestCallback;
import unnamed.LoadingDialog2;
import unnamed.QueryHelpRequest;
import unnamed.ReportManager;
import unnamed.RequestCallback;
import unnamed.RequestController;
import unnamed.RequestDispatcher;
import unnamed.RequestParams;

public class SettingUseHelpActivity extends WoBaseActivity {
	
	private TextView helpText;
	private RequestController helpController;
	private RequestParams helpParams;
	private RequestCallback helpCallback;
	private LoadingDialog2 helpDialog;
	/**
	 * Starts as an empty string rather than null, so getHelpContent never returns null before a
	 * response arrives.
	 */
	private String helpContent = "";

	public SettingUseHelpActivity() {
		helpCallback = new HelpRequestCallback(this);
	}
	
	/**
	 * Returns the value it has just assigned.
	 */
	public static String setHelpContent(SettingUseHelpActivity activity, String content) {
		return activity.helpContent =  content;
	}
	
	public static LoadingDialog2 getHelpDialog(SettingUseHelpActivity activity) {
		return activity.helpDialog;
	}

	/**
	 * The dialog is built once; title and text are fixed by the first call, and later calls
	 * re-show the same dialog.
	 */
	public static void showHelpDialog(SettingUseHelpActivity activity, String title, String desc) {
		if (activity.helpDialog == null) {
			activity.helpDialog = new LoadingDialog2(activity);
			activity.helpDialog.setTitle(title);
			activity.helpDialog.setMessage(desc);
		}
		activity.helpDialog.dialog.show();
	}
	
	public static String getHelpContent(SettingUseHelpActivity activity) {
		return activity.helpContent;
	}
	
	public static TextView getHelpText(SettingUseHelpActivity activity) {
		return activity.helpText;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v3_setting_usehelp_layout);
		ActivityStack.pushActivity(SettingUseHelpActivity.this);
		// Code 125 is passed to both RequestDispatcher and ReportManager when the screen opens.
		RequestDispatcher.getInstance().request(125);
		ReportManager.getInstance().report(125, 0, 2);
		initTopBar();
		titleTextView.setText(this.getString(R.string.usinghelp));
		helpText = (TextView)findViewById(R.id.setting_usehelp);
		// On a new instance the controller is still null here, so the controller and a
		// QueryHelpRequest with arguments "1001" and "1001" are built before the request is
		// started.
		if (helpController == null) {
			helpController = new RequestController(helpCallback);
			helpParams = new QueryHelpRequest("1001","1001");
		}
		helpController.execute(helpParams);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		recycleViewTree(rootView);
		recycleViewTree(radioImageView);
		recycleViewTree(getWindow().getDecorView().getRootView());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
