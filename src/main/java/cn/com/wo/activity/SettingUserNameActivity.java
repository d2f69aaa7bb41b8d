/*
 * Lets the user change the current user's nickname. onCreate fills an EditText with UserSession's
 * current nickname and gives the OK button a NicknameSaveClickListener built on this activity. The
 * static helpers take the activity as an argument, which lets outside code reach its context, edit
 * field and dialog. They also let outside code show a LoadingDialog2 and send a SetUserNameRequest
 * through a RequestController whose callback is a NicknameRequestCallback bound to this activity.
 * The controller and request are built on the first updateNickname call and reused after that.
 */
package cn.com.wo.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.iflytek.womusicclient.R;

import unnamed.ActivityStack;
import unnamed.LoadingDialog2;
import unnamed.NicknameRequestCallback;
import unnamed.NicknameSaveClickListener;
import unnamed.RequestCallback;
import unnamed.RequestController;
import unnamed.SetUserNameRequest;
import unnamed.UserSession;

public class SettingUserNameActivity extends WoBaseActivity{
	private Context context;
	private EditText nicknameEdit;
	private Button okButton;
	
	private RequestController requestManager;
	private SetUserNameRequest nicknameRequest;
	private LoadingDialog2 dialog;
	/**
	 * Created with the activity, so it already exists when updateNickname first builds the
	 * RequestController around it.
	 */
	private RequestCallback listener = new NicknameRequestCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v4_setting_usename_layout);
		context = this;
		ActivityStack.pushActivity(this);
		
		initTopBar();
		titleTextView.setText("修改昵称");
		nicknameEdit = (EditText) findViewById(R.id.v4_setting_username_edit);
		nicknameEdit.setText(UserSession.getCurrentUser().getNickname());
		// Moves the cursor past the last character; a 5-character nickname puts it at index 5.
		nicknameEdit.setSelection(UserSession.getCurrentUser().getNickname().length());
		okButton = (Button) findViewById(R.id.v4_setting_username_ok);
		okButton.setOnClickListener(new NicknameSaveClickListener(this));
	}
	
	protected void onResume() {
		super.onResume();
	}
	
	protected void onDestroy() {
		super.onDestroy();
		recycleViewTree(radioImageView);
		recycleViews(viewsToRecycle);
		recycleViewTree(getWindow().getDecorView().getRootView());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and returns true, so the base class never sees the key.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public static Context getContext(SettingUserNameActivity activity) {
		return activity.context;
	}

	public static EditText getNicknameEdit(SettingUserNameActivity activity) {
		return activity.nicknameEdit;
	}

	/**
	 * Title and message are applied only when the dialog is first created, so later calls show it
	 * again with the first call's text.
	 */
	public static void showDialog(SettingUserNameActivity v, String title, String message) {
		if (v.dialog == null) {
			v.dialog = new LoadingDialog2(v);
			v.dialog.setTitle(title);
			v.dialog.setMessage(message);
		}
		v.dialog.dialog.show();
		return;
	}

	/**
	 * The request object is built once, so its nickname field is overwritten below before every
	 * execute.
	 */
	public static void updateNickname(SettingUserNameActivity v, String nickname) {
		if (v.requestManager == null) {
			v.requestManager = new RequestController(v.listener);
			v.nicknameRequest = new SetUserNameRequest(nickname);
		}
		v.nicknameRequest.nickname = nickname;
		v.requestManager.execute(v.nicknameRequest);
		return;
	}

	public static LoadingDialog2 getDialog(SettingUserNameActivity activity) {
		return activity.dialog;
	}
}
