package unnamed;

/**
 * The only button of the upload success dialog closes it.
 */
final class UploadConfirmListener implements DialogActionListener {
	private AudioUploadManager owner;

	UploadConfirmListener(AudioUploadManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onConfirm() {
		owner.uploadSuccessDialog.dismiss();
	}

	@Override
	public final void onCancel() {
		owner.uploadSuccessDialog.dismiss();
	}
}
