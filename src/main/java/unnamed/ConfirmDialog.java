/*
 * Builds a confirmation dialog on CommonDialog. The constructor inflates the confirm layout as the
 * body, sets the default cancel and confirm texts, installs ConfirmButtonListener for the buttons
 * and applies the current skin to the body's touchable views. Callers fill in text through the
 * setters, set listener and requestCode, then show it, and button presses reach listener through
 * ConfirmButtonListener. applyCancelBehavior reads cancelOnOutside only at the moment it is
 * called, so enableCancelOnOutside has to come first.
 */
package unnamed;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

public final class ConfirmDialog extends CommonDialog {

	private LayoutInflater inflater = null;
	private Context context = null;
	private View contentView = null;

	private TextView messageText = null;
	private TextView subText = null;
	private TextView loginTipText = null;

	private boolean cancelOnOutside = false;

	/**
	 * Package-private so the listener classes can read them; requestCode stays -1 until
	 * setRequestCode, and a null listener means the buttons only dismiss.
	 */
	int requestCode = -1;
	ConfirmCallback listener = null;

	public ConfirmDialog(Context context) {
		super(context);

		this.context = context;
		inflater = LayoutInflater.from(this.context);
		contentView = inflater.inflate(R.layout.v3_dlg_confirm, null);

		this.setBodyView(contentView);

		this.setCancelText("取消");
		this.setCompleteText("确认");

		this.setCancelOnTouchOutside(false);
		// Receives the dialog's confirm and cancel button actions.
		this.callback = new ConfirmButtonListener(this);

		contentView.findViewById(R.id.title);

		messageText = ((TextView) contentView
				.findViewById(R.id.content));

		subText = (TextView) contentView.findViewById(R.id.ring);
		loginTipText = (TextView) contentView.findViewById(R.id.login_tip);
		SkinManager skinManager = SkinManager.getInstance(this.context);
		skinManager.applySkinToTouchables(contentView);
	}

	/**
	 * Takes effect only after enableCancelOnOutside. It turns off outside-touch cancel and routes
	 * keys to ConfirmKeyListener, where Back dismisses the dialog and calls listener.onConfirm.
	 */
	public final void applyCancelBehavior() {
		if (cancelOnOutside) {
			this.setCanceledOnTouchOutside(false);
			this.setOnKeyListener(new ConfirmKeyListener(this));
		}
	}

	public final void setRequestCode(int code) {
		this.requestCode = code;
	}

	public final void setMessage(Spanned content) {
		if (messageText != null) {
			messageText.setText(content);
		}
	}

	public final void setTitleText(String title) {
		this.setTitle(title);
	}

	public final void setListener(ConfirmCallback callback) {
		this.listener = callback;
	}

	/**
	 * Hides the sub text view whatever value is passed.
	 */
	public final void hideSubText(boolean b) {
		if (subText != null) {
			subText.setVisibility(View.GONE);
		}
	}

	public final void setButtonBackground(int bkgId) {
		this.cancelButton.setBackgroundResource(bkgId);
	}

	public final void setMessageText(String message) {
		if (messageText != null) {
			messageText.setText(message);
		}
	}

	public final void showLoginTip(boolean visible) {
		loginTipText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public final void setButtonTextColor(int color) {
		this.cancelButton.setTextColor(color);
	}

	public final void setPositiveText(String text) {
		this.setCompleteText(text);
	}

	/**
	 * Sets the flag to true whatever value is passed.
	 */
	public final void enableCancelOnOutside(boolean b) {
		cancelOnOutside = true;
	}

	public final void setNegativeText(String text) {
		this.setCancelText(text);
	}

	/**
	 * Outside-touch cancel follows the same value, so setCancelable(false) also stops taps outside
	 * the dialog from closing it.
	 */
	@Override
	public final void setCancelable(boolean cancelable) {
		super.setCancelable(cancelable);
		this.setCanceledOnTouchOutside(cancelable);
	}
}
