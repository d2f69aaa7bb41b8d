/*
 * Builds the 3G data-usage tip around OrderPackageTipDialog2 and stores its shown state under
 * "tip5". FlowTipManager.show3gTip reads that key to choose between this dialog and a toast.
 */
package unnamed;

import android.content.Context;
import android.text.Html;

public final class Data3gTipDialog {
	Context context = null;
	OrderPackageTipDialog2 dialog = null;
	
	public Data3gTipDialog(Context context) {
		this.context = context;
		dialog = new OrderPackageTipDialog2(context);
		dialog.setNotTipChecked(false);
		dialog.setContentText(Html.fromHtml((
				"您好！"
				+ "您当前正处于3G网络下，在线试听下载将使用您的流量。"
				+ "<br/><br/>立即开通会员，在线听歌下载流量全包，海量音乐随意畅听！"
				)));
		dialog.ensureDialog();
		
		dialog.setConfirmText("立即开通");
		dialog.callback = new Data3gTipListener(this);
	}

	/**
	 * Called with the initial tipEnabled value before showing, and again from each listener
	 * callback.
	 */
	void saveShownState(boolean checked) {
		FlowTipManager.getInstance(context).setTipShown("tip5", checked);
	}
}
