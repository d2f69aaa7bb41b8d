/*
 * Handles the download dialog's buttons. Confirm does nothing because the controller hides the
 * complete button; cancel closes the dialog, flags the controller, deletes the partial file and
 * then notifies the controller's callback if one is set.
 */
package unnamed;

import java.io.File;

/**
 * 下载对话框的单击监听器。
 */
final class DownloadDialogActionListener implements DialogActionListener {

    /** 持有外部控制器的引用 */
    private DownloadController2 controller = null;

    DownloadDialogActionListener(DownloadController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

        this.controller.dismissDialog();

        // The flag is set before the file is deleted and before the external callback runs.
        this.controller.canceled = true;
        // 取消下载
        File f = new File(controller.filePath);
        if (f.exists()) {
            // 删除未下载完成的歌曲
            f.delete();
        }

        if (this.controller.callback != null) {
            this.controller.callback.onCancel();
        }
    }

}
