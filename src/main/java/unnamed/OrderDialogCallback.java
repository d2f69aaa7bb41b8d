/*
 * Answers the DIY page's member-only prompt held in orderDialog. Both buttons dismiss the prompt,
 * and confirm then opens the order screen through the host's context.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.MyOrderActivity;

final class OrderDialogCallback implements ConfirmCallback {
	private MyDiyPageView owner;

	OrderDialogCallback(MyDiyPageView owner) {
		this.owner = owner;
	}

	@Override
	public final void onConfirm() {
		this.owner.orderDialog.dismiss();
		Intent intent = new Intent(this.owner.context, MyOrderActivity.class);
		this.owner.context.startActivity(intent);
	}

	@Override
	public final void onCancel() {
		this.owner.orderDialog.dismiss();
	}
}
