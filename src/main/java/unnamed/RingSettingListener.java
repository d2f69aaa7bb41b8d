package unnamed;

/**
 * Receives the result of the time selection dialog
 * 
 * 时间段炫铃设置的回调
 */
public class RingSettingListener {

    private final RingSettingDialog ringSettingDialog;

    RingSettingListener(RingSettingDialog ringSettingDialog) {
        this.ringSettingDialog = ringSettingDialog;
    }

    /**
     * when the time dialog is cancelled
     */
    public void notifyConfirm() {
        // Called from TimeSelectCallback.onCancel after it has already dismissed the same dialog.
        ringSettingDialog.selectTimeDialog.dismiss();
    }

    /**
     * after submit
     * 
     * @param startTime
     * @param endTime
     */
    public void notifySubmit(String startTime, String endTime) {
        // Submits with opType 3, no set id and no caller group. The times arrive as four-character
        // strings such as "0830".
        ringSettingDialog.submitRingSetting("", 3, ringSettingDialog.ringId, ringSettingDialog.ringType, "", startTime, endTime);
    }
}
