package unnamed;

import android.content.Intent;

import cn.com.wo.activity.MyOrderActivity;

/**
 * Membership prompt of the upload: confirm opens the order screen, cancel just closes. Both
 * dismiss through alertDialog.
 */
final class MemberOpenListener implements DialogActionListener {
	private AudioUploadManager owner;

	MemberOpenListener(AudioUploadManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onConfirm() {
		owner.alertDialog.dismiss();
		owner.context.startActivity(new Intent(owner.context, MyOrderActivity.class));
	}

	@Override
	public final void onCancel() {
		owner.alertDialog.dismiss();
	}
}
