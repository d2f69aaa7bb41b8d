/*
 * Forwards a chosen channel to the owning RingSettingDialog as a ring-setting submission of kind
 * 2, reusing that dialog's ring id and ring type.
 */
package unnamed;

public class ChannelNotifier
{
    final RingSettingDialog dialog;

    ChannelNotifier(RingSettingDialog dialog)
    {
        this.dialog = dialog;
    }

    public void sendMessage(String channel)
    {
        dialog.submitRingSetting("", 2, dialog.ringId, dialog.ringType, channel, "", "");
    }
}
