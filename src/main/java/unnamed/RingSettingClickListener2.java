/*
 * Routes taps on the rows of RingSettingDialog's menu. Each row closes the popup, passes one code
 * to both RequestDispatcher.request and ReportManager.report, and calls handleMenuAction with the
 * row's action number. Taps that ViewUtils.isDoubleClick flags are ignored.
 */
package unnamed;

import android.view.View;

final class RingSettingClickListener2 implements View.OnClickListener {

    private RingSettingDialog ringSettingDialog;

    RingSettingClickListener2(RingSettingDialog ringSettingDialog) {
        this.ringSettingDialog = ringSettingDialog;
    }

    @Override
    public final void onClick(View v) {
        if (!ViewUtils.isDoubleClick()) {
            // Rows are matched by view identity: the group row maps to action 2 with code 18273,
            // default to 1 with 18270, time to 3 with 18271, and date to 4 with 18272.
            if (v == ringSettingDialog.groupLayout) {
                RequestDispatcher.getInstance().request(18273);
                ReportManager.getInstance().report(18273, 0, 1);
                ringSettingDialog.popupMenu.dismiss();
                ringSettingDialog.handleMenuAction(2);
            } else if (v == ringSettingDialog.defaultLayout) {
                ringSettingDialog.popupMenu.dismiss();
                RequestDispatcher.getInstance().request(18270);
                ReportManager.getInstance().report(18270, 0, 1);
                ringSettingDialog.handleMenuAction(1);
            } else if (v == ringSettingDialog.timeLayout) {
                ringSettingDialog.popupMenu.dismiss();
                RequestDispatcher.getInstance().request(18271);
                ReportManager.getInstance().report(18271, 0, 1);
                ringSettingDialog.handleMenuAction(3);
            } else if (v == ringSettingDialog.dateLayout) {
                ringSettingDialog.popupMenu.dismiss();
                RequestDispatcher.getInstance().request(18272);
                ReportManager.getInstance().report(18272, 0, 1);
                ringSettingDialog.handleMenuAction(4);
            } else if (v == null) {
                ringSettingDialog.popupMenu.dismiss();
            }
        }
    }

}
