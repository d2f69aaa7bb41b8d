/*
 * Handles clicks on DownloadDialog's middle text. A logged-in user is sent to MyOrderActivity and
 * the dialog closes; otherwise the dialog closes and a login prompt ConfirmDialog opens instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.wo.activity.MyOrderActivity;

import com.iflytek.womusicclient.R;

final class DownloadButtonListener implements View.OnClickListener {

	private DownloadDialog dialog;

	DownloadButtonListener(DownloadDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (UserSession.isLoggedIn()) {
			Intent intent = new Intent(this.dialog.context, MyOrderActivity.class);
			this.dialog.context.startActivity(intent);
			this.dialog.dismiss();
		} else {
			this.dialog.dismiss();
			
			ConfirmDialog dialog = new ConfirmDialog(this.dialog.context);
			dialog.setTitle("温馨提示");
			dialog.setCompleteText("立即登录");
			dialog.setCancelText("取消");
			dialog.setMessageText(this.dialog.context.getString(R.string.login_propt));
			dialog.applyCancelBehavior();
			MenuItem2 orderType = MenuItem2.OrderPackage;
			
			// The prompt's button results go to LoginCallback4, which is given the original
			// download dialog; assigning the field directly does the same as setListener.
			dialog.listener = new LoginCallback4(this.dialog);
			dialog.show();
		}
	}
}
