/*
 * Handles the two buttons of the order prompt. On confirm, when download info was given, an order
 * is placed only if its trimmed type is "2" and a ring id is set. A logged-in user orders
 * directly; otherwise the order request manager, if present, is submitted. Any other case shows a
 * missing-parameters toast. Each button then sends a request and a report under its own code: 167
 * for confirm and 168 for cancel.
 */
package unnamed;

import cn.com.wo.http.result.SongDownloadInfoResult.SongDownloadInfo;

public final class OrderDialogListener2 implements DialogActionListener {
    private SongDownloadInfo downloadInfo;
    private RingOrderController owner;

    public OrderDialogListener2(RingOrderController ringOrderController, SongDownloadInfo
            songDownloadInfo) {
        this.owner = ringOrderController;
        this.downloadInfo = songDownloadInfo;
    }

    public final void onConfirm() {
        this.owner.dialog.dismiss();
        if (this.downloadInfo != null) {
            if ("2".equals(this.downloadInfo.type.trim()) && !CommonUtils.isBlank(this.owner.ringId)) {
                if (UserSession.isLoggedIn()) {
                    this.owner.startOrder();
                } else if (this.owner.orderRequestManager != null) {
                    this.owner.orderRequestManager.submit();
                }
            } else {
                ToastHelper.show(this.owner.context, "订购炫铃参数不全");
            }
        }
        // This runs even when downloadInfo is null or the order checks failed.
        RequestDispatcher.getInstance().request(167);
        ReportManager.getInstance().report(167, 1, 1);
    }

    public final void onCancel() {
        this.owner.dialog.dismiss();
        if (this.owner.orderRequestManager != null) {
            OrderRequestManager unused = this.owner.orderRequestManager;
        }
        RequestDispatcher.getInstance().request(168);
        ReportManager.getInstance().report(168, 1, 1);
    }
}
