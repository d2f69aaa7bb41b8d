/*
 * Wraps a CommonDialog that shows a progress body with a message line, has no bottom buttons, and
 * cannot be closed by touching outside it. A DialogDismissCallback built from this object is
 * registered in the constructor. The public cancelListener and contentText fields are left for
 * other code to use.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

/**
 * 正在处理对话框。
 */
public final class LoadingDialog2 {
	/** 布局填充器 */
	private LayoutInflater inflater = null;
	/** 上下文 */
	private Context context = null;
	/** 对话框内容区域 */
	private View view = null;
	public WaitingCancelListener cancelListener = null;
	/** 对话框上显示内容的TextView */
	public TextView contentText = null;
	public CommonDialog dialog = null;
	
	public LoadingDialog2(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.dialog = new CommonDialog(this.context);
		this.dialog.setCancelOnTouchOutside(false);
		this.dialog.setDismissListener(new DialogDismissCallback(this));
		this.view = this.inflater.inflate(R.layout.v4_dlg_progress, null);
		this.dialog.setBottomVisibility(View.GONE);
		this.dialog.setBodyView(this.view);
		this.contentText = (TextView) this.view.findViewById(R.id.content);
	}

	public final void setMessage(String text) {
		if (contentText != null) {
			contentText.setText(text);
			// Requests a redraw right after the text changes.
			contentText.invalidate();
		}
	}
	
	public final void dismiss() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	public final void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		this.dialog.setOnDismissListener(listener);
	}
	
	public final void setTitle(String title) {
		this.dialog.setTitle(title);
	}
	
	public final void setCancelable(boolean cancelable) {
		this.dialog.setCancelable(cancelable);
	}
	
	/**
	 * Dismisses the dialog unless the activity check reports the owning activity as dead. If the
	 * context is not an Activity, the cast throws, the exception is swallowed and dead stays
	 * false, so the dialog is still dismissed when it is showing.
	 */
	public final void dismissIfActivityDead() {
		boolean dead = false;
		try {
			WoApplication.getInstance();
			Activity activity = (Activity) this.context;
			dead = WoApplication.isActivityDead(activity);
		} catch (Exception e) {
			
		}
		if (!dead) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
	
}
