/*
 * Wraps a CommonDialog created for the given context and exposes setters that pass straight
 * through to it. Subclasses inflate their own body view and call these setters from their
 * constructors. The dialog field is public, so subclasses and outside code also reach the
 * CommonDialog directly, for example to change bottom visibility or margins.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class AlertDialogBuilder {
	
	/** 上下文 */
	private Context context = null;
	/** 对话框 */
	public CommonDialog dialog = null;
	
	public AlertDialogBuilder(Context context) {
		this.context = context;
		// The dialog is created here, before any setter can run, so every pass-through method can
		// rely on it being non-null.
		this.dialog = new CommonDialog(this.context);
	}

	/**
	 * 设置对话框标题
	 */
	public final void setTitle(String title) {
		this.dialog.setTitle(title);
	}
	
	/**
	 * 设置内容视图
	 */
	public final void setBodyView(View bodyView) {
		this.dialog.setBodyView(bodyView);
	}
	
	/***
	 * 隐藏输入框区域
	 */
	public final void hideEditArea(int visibility) {
		this.dialog.setEditVisibility(View.GONE);
	}
	
	/**
	 * 隐藏顶部提示
	 */
	public final void hideTopText(int visibility) {
		this.dialog.setTopTextVisibility(View.GONE);
	}
	
	/**
	 * 设置输入框对应提示
	 */
	public final void setEditHint(String hint) {
		this.dialog.setEditHint(hint);
	}
	
	public final void setEditText(String text) {
		this.dialog.setEditText(text);
	}
		
	/**
	 * 显示提示文本
	 */
	public final void setMiddleText(String text) {
		this.dialog.setMiddleText(text);
	}
	
	/**
	 * 显示提示文本区域
	 */
	public final void showMiddleText(int visibility) {
		this.dialog.setMiddleTextVisibility(View.VISIBLE);
	}
	
	/**
	 * 设置确定按钮文本
	 */
	public final void setCompleteText(String text) {
		this.dialog.setCompleteText(text);
	}
	
	/**
	 * 设置取消按钮文本
	 */
	public final void setCancelText(String text) {
		this.dialog.setCancelText(text);
	}
	
	/**
	 * 设置回调监听器
	 */
	public final void setCallback(DialogActionListener listener) {
		this.dialog.setCallback(listener);
	}
	
	/**
	 * Both dismiss methods check isShowing first, so calling either one on a dialog that was never
	 * shown, or is already closed, does nothing.
	 */
	public final void dismiss() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	public final void dismissIfShowing() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
