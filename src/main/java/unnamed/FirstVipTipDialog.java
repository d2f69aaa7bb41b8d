/*
 * Wraps an OrderPackageTipDialog with a preset checked state and a system-alert window type, so
 * FlowTipManager can show it from the application context. Its listener writes "tip_first".
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.WindowManager;

public final class FirstVipTipDialog {
	Context context = null;
	OrderPackageTipDialog dialog = null;
	
	public FirstVipTipDialog(Context context) {
		this.context = context;
		dialog = new OrderPackageTipDialog(context);
		dialog.setChecked(true);
		dialog.setContent(Html.fromHtml((
				"尊敬的用户，您已是星河乐库会员，赶紧去享受试听、下载流量全包服务，海量音乐随意畅听的特权吧！"
				)));
		dialog.ensureDialog();
		dialog.setOkText("知道了");
		dialog.dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.listener = new FirstVipTipListener(this);
	}

}
