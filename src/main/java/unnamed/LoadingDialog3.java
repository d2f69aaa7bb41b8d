/*
 * A themed Dialog that shows a small loading box with one line of text. show() re-applies the
 * window layout each time before displaying it: centered, half the screen width, a height taken
 * from a dimension resource, and no background dimming.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

/**
 * 加载进度对话框。
 */
public final class LoadingDialog3 extends Dialog {
	/** 布局填充器 */
	private LayoutInflater inflater = null;
	/** 上下文 */
	private Context context = null;
	/** 对话框内容区域 */
	private View view = null;
	/** 对话框上显示内容的TextView */
	private TextView contentText = null;

	public LoadingDialog3(Context context) {
		super(context, R.style.MyDialog);
		
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.view = this.inflater.inflate(R.layout.v41_dlg_progress, null);
		
		setContentView(view);
		
		this.contentText = (TextView) view.findViewById(R.id.content);
	}

	public final void setContentText(String text) {
		if (contentText != null) {
			contentText.setText(text);
		}
	}
	
	@Override
	public final void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		super.setOnDismissListener(listener);
	}
	
	@Override
	public final void dismiss() {
		// Guarded so that dismissing an already hidden dialog does nothing.
		if (isShowing()) {
			super.dismiss();
		}
	}
	
	@Override
	public final void show() {
		// Attributes are written to the window before super.show(), so the dialog is displayed
		// with this size and position.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		
		// On a 1080-pixel-wide screen the box is 540 pixels wide. Integer division drops the half
		// pixel on an odd width.
		params.width = CommonUtils.getScreenWidth(this.context)/2;
		params.height = this.context.getResources().getDimensionPixelSize(R.dimen.v4_radiolist_item_height);
		params.dimAmount = 0f;
		
		getWindow().setAttributes(params);
		getWindow().setBackgroundDrawableResource(R.drawable.v41_loading_bg);
		
		super.show();
	}
	
}
