/*
 * Builds the VIP welcome notice on OrderPackageTipDialog with a preset checked state and an
 * acknowledge button. It uses a system-alert window so it can appear from the application context,
 * and stores its shown state under "tip4".
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.WindowManager;

public final class VipWelcomeDialog {
	OrderPackageTipDialog dialog = null;
	private Context context = null;
	
	public VipWelcomeDialog(Context context) {
		this.context = context;
		dialog = new OrderPackageTipDialog(context);
		dialog.setChecked(true);
		dialog.setContent(Html.fromHtml((
				"您好！您已开通会员业务，可享受在线试听、下载流量全包服务。请放心使用！"
				)));
		dialog.ensureDialog();
		dialog.setOkText("我知道了");
		
		dialog.dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.listener = new VipWelcomeListener(this);
	}

	/**
	 * Called before showing and from VipWelcomeListener.
	 */
	void saveShownState(boolean checked) {
		FlowTipManager.getInstance(context).setTipShown("tip4", checked);
	}
}
