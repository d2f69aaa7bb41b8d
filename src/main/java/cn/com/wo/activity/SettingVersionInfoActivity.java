/*
 * Shows the installed version name and offers an update check, a help screen and a feedback
 * screen. Tapping the version row executes a VersionRequest carrying the installed versionCode
 * through a RequestController whose callback is a VersionCheckCallback. The controller and request
 * are both built on the first tap. The static helpers let outside code store a VersionResult, show
 * the loading dialog and switch between the update label and the arrow. handleVersionCheckResult
 * either shows a toast and reveals the label, or shows a VersionUploadDialog. onConfirm starts
 * VersionUpdateActivity with the stored VersionResult.
 */
package cn.com.wo.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.http.result.VersionResult;

import com.iflytek.womusicclient.R;

import unnamed.ActivityStack;
import unnamed.ConfirmCallback;
import unnamed.LoadingDialog2;
import unnamed.RequestCallback;
import unnamed.RequestController;
import unnamed.RequestDispatcher;
import unnamed.RequestParams;
import unnamed.ReportManager;
import unnamed.SkinManager;
import unnamed.ToastHelper;
import unnamed.VersionCheckCallback;
import unnamed.VersionNextCallback;
import unnamed.VersionRequest;
import unnamed.VersionUploadDialog;
import unnamed.ViewUtils;

public class SettingVersionInfoActivity extends WoBaseActivity implements View.OnClickListener, ConfirmCallback {
	private TextView versionText;
	private TextView updateInfo;
	private ImageView updateArrow;
	private LinearLayout versionBtn;
	private RequestController requestManager;
	private RequestParams versionCheckRequest;
	private LoadingDialog2 dialog;
	private VersionUploadDialog updateDialog = null;
	private VersionResult versionResult; //联网检查最新版本返回结果
	
	private RequestCallback listener = new VersionCheckCallback(this);
	private LinearLayout helpBtn;
	private LinearLayout feedbackBtn;
	
	/**
	 * Returns the value it stores, so a caller can assign and use the result in one expression.
	 */
	public static VersionResult setVersionResult(SettingVersionInfoActivity versionInfoActivity, VersionResult v) {
		versionInfoActivity.versionResult = v;
		return v;
	}

	public static LoadingDialog2 getDialog(SettingVersionInfoActivity activity) {
		return activity.dialog;
	}

	/**
	 * The dialog is created once; title and message are set only on that first call and are kept
	 * by later calls.
	 */
	public static void showDialog(SettingVersionInfoActivity v, String title, String message) {
		if (v.dialog == null) {
			v.dialog = new LoadingDialog2(v);
			v.dialog.setTitle(title);
			v.dialog.setMessage(message);
		}
		v.dialog.dialog.show();
		return;
	}

	public static void setUpdateVisibility(SettingVersionInfoActivity v, boolean visible) {
		v.showUpdateInfo(visible);
		return;
	}

	public static VersionResult getVersionResult(SettingVersionInfoActivity activity) {
		return activity.versionResult;
	}

	/**
	 * The label and the arrow are never both visible: true shows updateInfo and hides the arrow,
	 * false does the reverse.
	 */
	private void showUpdateInfo(boolean show) {
		if (show) {
			updateInfo.setVisibility(View.VISIBLE);
			updateArrow.setVisibility(View.GONE);
		} else {
			updateInfo.setVisibility(View.GONE);
			updateArrow.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Falls back to 0 if the package lookup throws NameNotFoundException; the exception is only
	 * printed.
	 */
	private int getCurrentVersionCode() {
		PackageManager manager = getPackageManager();
		int versionCode = 0;
		try {
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Returns the empty string if the package lookup fails, so the version text then ends right
	 * after the current_version string.
	 */
	private String getCurrentVersionName() {
		PackageManager manager = getPackageManager();
		String versionName = "";
		try {
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			versionName = info.versionName;
			return versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public Intent createUpdateIntent() {
		Intent intent = new Intent(this, VersionUpdateActivity.class);
		Bundle bundle = new Bundle();
		// VersionUpdateActivity receives the result under the key "version_result"; if
		// versionResult was never stored, null is put.
		bundle.putSerializable("version_result", versionResult);
		intent.putExtras(bundle);
		return intent;
	}
	
	@Override
	public final void onConfirm() {
		startActivity(createUpdateIntent());
		return;
	}

	@Override
	public final void onCancel() {
		// do nothing
		return;
	}

	public void onClick(View v) {
		// Taps that ViewUtils.isDoubleClick reports as a double click are ignored for every
		// button.
		if (!ViewUtils.isDoubleClick()) {
			switch (v.getId()) {
			case R.id.setting_versioninfo_btn:
				// Built only on the first tap, so the versionCode is read once and each later tap
				// re-executes the same request.
				if (requestManager == null) {
					requestManager = new RequestController(this.listener);
					versionCheckRequest = new VersionRequest(getCurrentVersionCode());
				}
				requestManager.execute(versionCheckRequest);
				break;
			case R.id.help: {
				Intent intent = new Intent().setClass(this, SettingUseHelpActivity.class);
				startActivity(intent);
				break;
			}
			case R.id.feedback: {
				Intent intent = new Intent().setClass(this, SettingFeedBackActivity.class);
				startActivity(intent);
				break;
			}
			}
		}
	}

	/**
	 * Only the exact string "0" takes the up-to-date branch; any other value shows the update
	 * dialog.
	 */
	public final void handleVersionCheckResult(String res) {
		if (res.equals("0")) {
			ToastHelper.show(this, "客户端已是最新版本");
			showUpdateInfo(true);
		} else {
			// The dialog is configured once. Its content text comes from versionResult at that
			// moment, so a VersionResult must already be stored, and later results reuse the first
			// text.
			if (updateDialog == null) {
				updateDialog = new VersionUploadDialog(this);
				updateDialog.callback = new VersionNextCallback(this);
				updateDialog.setNoTipVisible(false);
				updateDialog.setOkText(getString(R.string.upload_now));
				updateDialog.setCancelText(getString(R.string.upload_later));
				updateDialog.setMessage(getString(R.string.upload_tip));
				String updateText = String.format(getString(R.string.have_update_version), new Object[] {versionResult.getUpdateversion()});
				updateDialog.setContentText(updateText);
				updateDialog.ensureDialog();
			}
			updateDialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v4_setting_versioninfo_layout);
		ActivityStack.pushActivity(this);

		// Both calls pass the same fixed code 126 when the screen opens.
		RequestDispatcher.getInstance().request(126);
		ReportManager.getInstance().report(126, 0, 2);
		initTopBar();
		titleTextView.setText("关于");
		versionText = (TextView) findViewById(R.id.setting_versioninfo_tv);
		updateInfo = (TextView) findViewById(R.id.update_info);
		updateArrow = (ImageView) findViewById(R.id.update_arrow);
		versionText.setText(getString(R.string.current_version) + getCurrentVersionName());
		versionBtn = (LinearLayout) findViewById(R.id.setting_versioninfo_btn);
		helpBtn = (LinearLayout) findViewById(R.id.help);
		feedbackBtn = (LinearLayout) findViewById(R.id.feedback);
		// The skin is applied only to the version row, not to the help or feedback rows.
		View[] views = { versionBtn };
		SkinManager.getInstance(this).applySkinToAll(views);
		versionText.setOnClickListener(this);
		versionBtn.setOnClickListener(this);
		helpBtn.setOnClickListener(this);
		feedbackBtn.setOnClickListener(this);
	}

	protected void onDestroy() {
		super.onDestroy();
		recycleViewTree(radioImageView);
		recycleViews(viewsToRecycle);
		recycleViewTree(getWindow().getDecorView().getRootView());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onResume() {
		super.onResume();
	}

}
