package unnamed;

import android.view.View;

import com.iflytek.womusicclient.R;

/**
 * 订购提示对话框的单击监听器。
 */
final class OrderPackageTipClickListener2 implements View.OnClickListener {
	private OrderPackageTipDialog2 dialog;

	OrderPackageTipClickListener2(OrderPackageTipDialog2 dialog) {
		this.dialog = dialog;
	}

	/**
	 * The check row toggles tipEnabled and its icon, reporting each change. Cancel and confirm
	 * close the dialog first, then pass the current tipEnabled value.
	 */
	@Override
	public void onClick(View clickedView) {
		if (!ViewUtils.isDoubleClick()) {
			if (clickedView == this.dialog.notTipLayout) {
				if (this.dialog.tipEnabled) {
					this.dialog.tipEnabled = false;
					this.dialog.checkIcon.setBackgroundResource(R.drawable.v4_default_uncheck_bk);
				} else {
					this.dialog.tipEnabled = true;
					this.dialog.checkIcon.setBackgroundResource(R.drawable.v4_default_check_bk);
				}
				if (this.dialog.callback != null) {
					this.dialog.callback.onCheckChanged(this.dialog.tipEnabled);
				}
			} else if (clickedView == this.dialog.cancelButton) {
				this.dialog.dialog.dismiss();
				if (this.dialog.callback != null) {
					this.dialog.callback.onCancel(this.dialog.tipEnabled);
				}
			} else if (clickedView == this.dialog.confirmButton) {
				this.dialog.dialog.dismiss();
				if (this.dialog.callback != null) {
					this.dialog.callback.onConfirm(this.dialog.tipEnabled);
				}
			}
		}
	}
}
