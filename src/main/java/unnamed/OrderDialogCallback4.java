/*
 * Answers the audit page's ring-enable prompt held in tipDialog. Both buttons dismiss the prompt,
 * and confirm then opens the order screen through the host's context.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.MyOrderActivity;

final class OrderDialogCallback4 implements ConfirmCallback {
	private MyAuditDiyView owner;

	OrderDialogCallback4(MyAuditDiyView owner) {
		this.owner = owner;
	}

	@Override
	public final void onConfirm() {
		this.owner.tipDialog.dismiss();
		Intent intent = new Intent(this.owner.context, MyOrderActivity.class);
		this.owner.context.startActivity(intent);
	}

	@Override
	public final void onCancel() {
		this.owner.tipDialog.dismiss();
	}
}
