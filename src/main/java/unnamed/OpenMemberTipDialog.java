/*
 * Builds the open-membership tip, pre-checked only for logged-in users, and stores its shown state
 * under "tip2_login" or "tip2_unlogin".
 */
package unnamed;

import android.content.Context;
import android.text.Html;

public final class OpenMemberTipDialog {
	Context context = null;
	OrderPackageTipDialog2 dialog = null;
	
	public OpenMemberTipDialog(Context context) {
		this.context = context;
		dialog = new OrderPackageTipDialog2(context);
		if (UserSession.isLoggedIn()) {
			dialog.setNotTipChecked(true);
		} else {
			dialog.setNotTipChecked(false);
		}
		dialog.setContentText(Html.fromHtml((
				"欢迎使用星河乐库！音乐、电台、MV随心欣赏，铃声、炫铃轻松设。"
				+ "<br/><br/>立即开通会员，在线听歌下载流量全包。"
				)));
		dialog.ensureDialog();

		dialog.setConfirmText("立即开通");
		dialog.callback = new OpenMemberTipListener(this);
	}

	/**
	 * The key is chosen from login state at save time, so a login between showing and a later
	 * callback writes the other key.
	 */
	void saveTip(boolean checked) {
		if (UserSession.isLoggedIn()) {
			FlowTipManager.getInstance(context).setTipShown("tip2_login", checked);
		} else {
			FlowTipManager.getInstance(context).setTipShown("tip2_unlogin", checked);
		}
	}
}
