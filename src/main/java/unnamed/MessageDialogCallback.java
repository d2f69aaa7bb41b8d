/*
 * Closes the DIY page's message dialog on either button, with no further action.
 */
package unnamed;

final class MessageDialogCallback implements ConfirmCallback {
	private MyDiyPageView owner;

	MessageDialogCallback(MyDiyPageView owner) {
		this.owner = owner;
	}

	@Override
	public final void onConfirm() {
		this.owner.messageDialog.dismiss();
	}

	@Override
	public final void onCancel() {
		this.owner.messageDialog.dismiss();
	}
}
