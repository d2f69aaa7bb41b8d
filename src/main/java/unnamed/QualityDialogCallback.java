/*
 * Handles CommonDialog's two buttons for DownloadQualityDialog: each marks the choice confirmed
 * and then forwards to the dialog's callback if one is set. Confirm never closes the dialog here.
 */
package unnamed;

final class QualityDialogCallback implements DialogActionListener {
    private DownloadQualityDialog qualityDialog;

    QualityDialogCallback(DownloadQualityDialog dialog) {
        this.qualityDialog = dialog;
    }

    @Override
    public void onConfirm() {
            qualityDialog.confirmed = true;
            if (qualityDialog.callback != null) {
                qualityDialog.callback.onConfirm();
            }
    }

    @Override
    public void onCancel() {
        qualityDialog.confirmed = true;
        if (qualityDialog.downloadMode && UserSession.isCucc()
                && UserSession.isLoggedIn() && !UserSession.isVip()) {
            // 此时取消按钮显示为“下载”，不关闭对话框
        } else {
            // Otherwise cancel closes the dialog, and in preview mode QualityDismissListener then
            // reports confirmed as true.
            qualityDialog.dialog.dismiss();
        }

        if (qualityDialog.callback != null) {
            qualityDialog.callback.onCancel();
        }
    }
}
