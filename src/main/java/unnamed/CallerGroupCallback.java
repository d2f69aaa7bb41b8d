/*
 * Handles the caller-group query started by RingSettingDialog.setGroupRing through that dialog's
 * shared loadingDialog, which it shows on idle and dismisses, when one exists, on success, failure
 * and finish. A successful result is stored in RingSettingDialog.callerGroups, and once that field
 * is non-null later group taps open the picker without querying again.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;
import cn.com.wo.http.result.CallerGroupQryResult;

final class CallerGroupCallback implements RequestCallback {

    private RingSettingDialog ringSettingDialog;

    CallerGroupCallback(RingSettingDialog ringSettingDialog) {
        this.ringSettingDialog = ringSettingDialog;
    }

    @Override
    public final void onIdle() {
        if (null != ringSettingDialog.loadingDialog) {
            ringSettingDialog.loadingDialog.dialog.show();
        }
    }

    @Override
    public final void onSuccess(BaseResult result) {
        if (null != ringSettingDialog.loadingDialog) {
            ringSettingDialog.loadingDialog.dismiss();
        }
        // The cast assumes the reply came from a CallerGroupQryRequest; a non-empty list opens the
        // group picker through showTimeRing, while an empty one only shows a toast.
        ringSettingDialog.callerGroups = ((CallerGroupQryResult) result).getList();
        if (ringSettingDialog.callerGroups.size() > 0) {
            ringSettingDialog.showTimeRing();
        } else {
            ToastHelper.show(ringSettingDialog.context, "来电分组为空");
        }
    }

    @Override
    public final void onFailure(String errorMessage) {
        if (null != ringSettingDialog.loadingDialog) {
            ringSettingDialog.loadingDialog.dismiss();
        }
        ToastHelper.show(ringSettingDialog.context, errorMessage);
    }

    @Override
    public final void onFinished() {
        if (null != ringSettingDialog.loadingDialog) {
            ringSettingDialog.loadingDialog.dismiss();
        }
    }

}
