/*
 * Builds the login reminder on OrderPackageTipDialog2, unchecked and with a login confirm label.
 * Its shown state is stored under "tip3", which FlowTipManager.showLoginReminder checks.
 */
package unnamed;

import android.content.Context;
import android.text.Html;

public final class LoginReminderDialog {
	Context context = null;
	OrderPackageTipDialog2 dialog = null;
	
	public LoginReminderDialog(Context context) {
		this.context = context;
		dialog = new OrderPackageTipDialog2(context);
		dialog.setNotTipChecked(false);
		dialog.setContentText(Html.fromHtml((
				"欢迎使用星河乐库！立即开通会员，在线听歌下载流量全包。"
				+ "<br/><br/>如已开通会员业务，请立即登录，享受试听下载流量全包服务！"
				)));
		dialog.ensureDialog();
		
		dialog.setConfirmText("立即登录");
		dialog.callback = new LoginReminderListener(this);
	}

	/**
	 * Called once before showing and then from every LoginReminderListener callback.
	 */
	void saveShownState(boolean checked) {
		FlowTipManager.getInstance(context).setTipShown("tip3", checked);
	}
}
