package unnamed;

/**
 * Buttons of the naming dialog. Upload refuses an empty name; otherwise the dialog closes, the
 * waiting dialog shows and the upload handler starts the upload.
 */
final class UploadNameListener implements DialogActionListener {
	private AudioUploadManager owner;

	UploadNameListener(AudioUploadManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onConfirm() {
		if (owner.nameEditText.getText().toString().trim().length() == 0) {
			ToastHelper.show(owner.context, "请为你的炫铃命名");
			return;
		}
		owner.nameDialog.dismiss();
		owner.loadingDialog = new LoadingDialog2(owner.context);
		owner.loadingDialog.setMessage("正在上传，请稍候...");
		owner.loadingDialog.setCancelable(false);
		owner.loadingDialog.dialog.show();
		owner.uploadHandler.sendEmptyMessage(UploadHandler.MSG_UPLOAD);
	}

	@Override
	public final void onCancel() {
		owner.nameDialog.dismiss();
	}
}
