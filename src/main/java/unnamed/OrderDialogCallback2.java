/*
 * Answers the DIY page's ring-enable prompt held in diyDialog. Both buttons dismiss the prompt,
 * and confirm then opens the order screen through the host's context.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.MyOrderActivity;

final class OrderDialogCallback2 implements ConfirmCallback {
	private MyDiyPageView owner;

	OrderDialogCallback2(MyDiyPageView owner) {
		this.owner = owner;
	}

	@Override
	public final void onConfirm() {
		this.owner.diyDialog.dismiss();
		Intent intent = new Intent(this.owner.context, MyOrderActivity.class);
		this.owner.context.startActivity(intent);
	}

	@Override
	public final void onCancel() {
		this.owner.diyDialog.dismiss();
	}
}
