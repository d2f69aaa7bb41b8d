/*
 * Connects MemorialDayDialog back to RingSettingDialog. submit sends the chosen date as a
 * ring-setting submission of kind 4, and cancel closes the date dialog.
 */
package unnamed;

public class MemorialDayCallback
{
    final RingSettingDialog settingDialog;

    MemorialDayCallback(RingSettingDialog dialog)
    {
        this.settingDialog = dialog;
    }

    public void cancel()
    {
        // Closes RingSettingDialog's dateDialog.
        settingDialog.dateDialog.dismiss();
    }

    public void submit(String date)
    {
        settingDialog.submitRingSetting("", 4, settingDialog.ringId, settingDialog.ringType, "", date, "");
    }
}
