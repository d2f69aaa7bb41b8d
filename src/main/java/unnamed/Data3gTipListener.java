/*
 * Handles the 3G tip's callbacks: each one records the checked state under "tip5", and confirm
 * also opens MyOrderActivity from the owner's context.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.MyOrderActivity;

final class Data3gTipListener implements TipDialogListener {
	private Data3gTipDialog owner;
	
	Data3gTipListener(Data3gTipDialog parent) {
		owner = parent;
	}
	
	@Override
	public final void onConfirm(boolean checked) {
		owner.saveShownState(checked);

		Intent intent = new Intent(owner.context, MyOrderActivity.class);
		owner.context.startActivity(intent);
	}

	@Override
	public final void onCancel(boolean checked) {
		owner.saveShownState(checked);
	}

	@Override
	public final void onCheckChanged(boolean checked) {
		owner.saveShownState( checked);
	}
}
