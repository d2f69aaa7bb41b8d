package unnamed;

/**
 * Forwards a chosen group to RingSettingDialog.
 */
public class ChannelNotifier
{
    final RingSettingDialog service;

    ChannelNotifier(RingSettingDialog paramRingSettingDialog)
    {
        this.service = paramRingSettingDialog;
    }

    public void sendMessage(String channel)
    {
        // Submits with type 2, passing the group as the channel.
        service.submitRingSetting("", 2, service.ringId, service.ringType, channel, "", "");
    }
}
