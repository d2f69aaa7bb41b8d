/*
 * Wraps a CommonDialog that shows the bundled DIY protocol HTML page in a WebView, with a single
 * OK button and no bottom bar. The constructor builds everything, show() only displays it, and
 * ProtocolOkListener later dismisses it and destroys the WebView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.iflytek.womusicclient.R;

public final class DiyProtocolDialog {

	private Context context;
	private View contentView;
	private Button okButton;
	/**
	 * Package-private so ProtocolOkListener can dismiss the dialog and tear down the WebView.
	 */
	WebView webView;
	CommonDialog dialog;

	public DiyProtocolDialog(Context context, int dialogHeight) {
		this.context = context;

		final LayoutInflater inflater = LayoutInflater.from(this.context);
		contentView = inflater.inflate(R.layout.v47_diy_protocol_dlg, null);
		okButton = (Button) contentView.findViewById(R.id.v47_diy_protocol_ok);
		webView = (WebView) contentView.findViewById(R.id.v47_diy_protocol_text);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebViewClient(new ProtocolWebViewClient(this));
		webView.loadUrl("file:///android_asset/DIYProtocol.htm");
		dialog = new CommonDialog(context);
		dialog.setTitle("炫铃DIY上传用户协议");
		dialog.setBottomVisibility(View.GONE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setBodyView(contentView);

		// One and a half title heights are reserved. With a 96px title, 144px is subtracted, so a
		// 1920px screen gives 1776. A positive dialogHeight such as 1200 replaces the screen
		// height and gives 1056.
		int defaultHeight = this.context.getResources().getDimensionPixelSize(R.dimen.v4_title_height);
		defaultHeight = (int) (defaultHeight * 1.5);
		int screenHeight = CommonUtils.getScreenHeight(this.context);
		int height = screenHeight - defaultHeight;
		if (dialogHeight > 0) {
			height = dialogHeight - defaultHeight;
		}
		dialog.setDialogHeight(height);
		
		dialog.setContentMargins(0, 0);
		
		okButton.setOnClickListener(new ProtocolOkListener(this));
	}

	public final void show() {
		if (dialog != null) {
			dialog.show();
		}
	}
}
