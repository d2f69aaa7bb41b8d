/*
 * Handles the results of RingSettingDialog.submitRingSetting through the dialog's shared
 * loadingDialog, which is shown on idle and dismissed, when present, on success, failure and
 * finish. Both success and failure end in showTip, with the server message or the error text.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;

final class RingSettingCallback implements RequestCallback {

    private RingSettingDialog ringSettingDialog;

    RingSettingCallback(RingSettingDialog ringSettingDialog) {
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
        // pendingDefaultRing is set only by setDefaultRing. Only a successful default-ring request
        // saves contentId as the user's default ring name, and only when contentId is non-empty;
        // the flag is then cleared.
        if (ringSettingDialog.pendingDefaultRing) {
            if (!ringSettingDialog.contentId.equals("")) {
                UserSession.getCurrentUser().setDefaultRingName(ringSettingDialog.contentId,
                        ringSettingDialog.context);
            }
            ringSettingDialog.pendingDefaultRing = false;
        }
        ringSettingDialog.showTip(result.getResultmsg());
    }

    @Override
    public final void onFailure(String errorMessage) {
        if (null != ringSettingDialog.loadingDialog) {
            ringSettingDialog.loadingDialog.dismiss();
        }
        ringSettingDialog.showTip(errorMessage);
    }

    @Override
    public final void onFinished() {
        if (null != ringSettingDialog.loadingDialog) {
            ringSettingDialog.loadingDialog.dismiss();
        }
    }

}
