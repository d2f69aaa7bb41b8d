package unnamed;

/**
 * Handles the CommonDialog buttons for DownloadQualityDialog. Confirm never dismisses the dialog
 * here.
 */
final class QualityDialogCallback implements DialogActionListener {
    private DownloadQualityDialog dialogHolder;

    QualityDialogCallback(DownloadQualityDialog dialog) {
        this.dialogHolder = dialog;
    }

    @Override
    public void onConfirm() {
            dialogHolder.confirmed = true;
            if (dialogHolder.callback != null) {
                dialogHolder.callback.onConfirm();
            }
    }

    @Override
    public void onCancel() {
        // Cancel also counts as confirmed, so the dismiss handler gets true whenever any button
        // was pressed.
        dialogHolder.confirmed = true;
        if (dialogHolder.downloadMode && UserSession.isCucc()
                && UserSession.isLoggedIn() && !UserSession.isVip()) {
            // 此时取消按钮显示为“下载”，不关闭对话框
        } else {
            // Dismisses in every case except the one where the cancel button reads "下载".
            dialogHolder.dialog.dismiss();
        }

        if (dialogHolder.callback != null) {
            dialogHolder.callback.onCancel();
        }
    }
}
