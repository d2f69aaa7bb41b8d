package unnamed;

/**
 * Submits or cancels the memorial day for RingSettingDialog.
 */
public class MemorialDayCallback
{
    final RingSettingDialog service;

    MemorialDayCallback(RingSettingDialog paramRingSettingDialog)
    {
        this.service = paramRingSettingDialog;
    }

    public void cancel()
    {
        // Closes RingSettingDialog's dateDialog.
        service.dateDialog.dismiss();
    }

    public void submit(String paramString)
    {
        // Submits with type 4, passing the date string.
        service.submitRingSetting("", 4, service.ringId, service.ringType, "", paramString, "");
    }
}
