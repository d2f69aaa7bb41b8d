/*
 * Collects a phone number and a suggestion text and sends them as a feedback request. Helper
 * objects created in the constructor, a request callback and a text watcher, get back into the
 * activity's private fields through the static accessors. onCreate must run before those accessors
 * return views, because it is the only place the views are looked up. A submit validates the
 * input, then starts a request through a new RequestController and passes code 124 to
 * RequestDispatcher and ReportManager.
 */
package cn.com.wo.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

import unnamed.ActivityStack;
import unnamed.CommonUtils;
import unnamed.FeedbackRequest;
import unnamed.FeedbackRequestCallback;
import unnamed.FeedbackTextWatcher;
import unnamed.LoadingDialog2;
import unnamed.ReportManager;
import unnamed.RequestCallback;
import unnamed.RequestController;
import unnamed.RequestDispatcher;
import unnamed.RequestParams;
import unnamed.ToastHelper;
import unnamed.UserSession;
import unnamed.ViewUtils;

public class SettingFeedBackActivity extends WoBaseActivity implements
		View.OnClickListener  {

	private RequestController feedbackController;
	private RequestParams feedbackParams;
	private RequestCallback feedbackListener;
	private EditText phoneEdit;
	private EditText suggestionEdit;
	private LinearLayout feedbackButton;
	private TextWatcher textWatcher;
	private TextView leaveCountText;
	private LoadingDialog2 feedbackDialog;

	private String phoneNumber;
	private String suggestionText;

	/**
	 * The callback and watcher are created before onCreate, so they exist before any view does;
	 * their accessors can return null views until onCreate has run.
	 */
	public SettingFeedBackActivity() {
		feedbackListener = new FeedbackRequestCallback(this);
		textWatcher = new FeedbackTextWatcher(this);
	}

	public static LoadingDialog2 getFeedbackDialog(SettingFeedBackActivity activity) {
		return activity.feedbackDialog;
	}

	/**
	 * Creates the dialog only once: title and text are applied on the first call, and later calls
	 * show the same dialog with its original wording even if different arguments are passed.
	 */
	public static void showFeedbackDialog(SettingFeedBackActivity activity, String title, String text) {
		if (activity.feedbackDialog == null) {
			activity.feedbackDialog = new LoadingDialog2(activity);
			activity.feedbackDialog.setTitle(title);
			activity.feedbackDialog.setMessage(text);
		}
		activity.feedbackDialog.dialog.show();
	}

	public static EditText getSuggestionEdit(SettingFeedBackActivity activity) {
		return activity.suggestionEdit;
	}

	public static TextWatcher getTextWatcher(SettingFeedBackActivity activity) {
		return activity.textWatcher;
	}

	public static TextView getLeaveCountText(SettingFeedBackActivity activity) {
		return activity.leaveCountText;
	}

	@Override
	public void onClick(View v) {
		if(ViewUtils.isDoubleClick()){
			return;
		}
		switch (v.getId()) {
		case R.id.feedback_btn:
			// trim() means input made only of spaces counts as empty and fails validation.
			phoneNumber = phoneEdit.getText().toString().trim();
			suggestionText = suggestionEdit.getText().toString().trim();
			boolean isContinue = false;

			// All three failures (no phone, a phone rejected by CommonUtils.isValidPhoneNumber, or
			// no suggestion) show the same message, and nothing is sent.
			if (phoneNumber == null || phoneNumber.equals("")) {
				ToastHelper.show(this, getString(R.string.v3_feedback_fail));
			} else if (!CommonUtils.isValidPhoneNumber(phoneNumber)) {
				ToastHelper.show(this, getString(R.string.v3_feedback_fail));
			} else if (suggestionText == null || suggestionText.equals("")) {
				ToastHelper.show(this, getString(R.string.v3_feedback_fail));
			} else {
				isContinue = true;
			}

			if (isContinue) {
				// A new controller is created for each submit and uses the shared
				// feedbackListener.
				feedbackController = new RequestController(feedbackListener);
				// The third argument is passed as 0.
				feedbackParams = new FeedbackRequest(phoneNumber, suggestionText,
						0);
				feedbackController.execute(feedbackParams);
				RequestDispatcher.getInstance().request(124);
				ReportManager.getInstance().report(124, 1, 2);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.v4_setting_feedback_layout);
		ActivityStack.pushActivity(this);
		initTopBar();
		titleTextView.setText("意见反馈");
		phoneEdit = (EditText) this.findViewById(R.id.feed_back_phonenum_tv);
		suggestionEdit = (EditText) this
				.findViewById(R.id.feed_back_suggestion_tv);
		feedbackButton = (LinearLayout) this.findViewById(R.id.feedback_btn);
		leaveCountText = (TextView) this.findViewById(R.id.string_leave_count);
		// The counter starts at 140; the watcher added below can reach this view through
		// getLeaveCountText.
		leaveCountText.setText(String.valueOf(140));

		// The phone field is prefilled from the current user's session and can still be edited
		// before submitting.
		phoneEdit.setText(UserSession.getCurrentUser().getMsisdnFromAll());

		feedbackButton.setOnClickListener(this);
		suggestionEdit.addTextChangedListener(textWatcher);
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
