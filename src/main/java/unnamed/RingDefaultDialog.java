/*
 * Confirmation dialog that sets one song as the default ring: setupView labels it for the user's
 * carrier through UserSession.isCucc, setRingInfo stores the song and fills the tip, and
 * submitLogin sends a NaturalRingSetRequest whose outcome goes to RingDefaultCallback. setRingInfo
 * must be called before submitLogin, because the request reads the song's content id.
 */
package unnamed;

import android.content.Context;

public final class RingDefaultDialog extends BaseConfirmDialog {

    private MusicItem ringInfo;
    private RequestController settingTask;
    private NaturalRingSetRequest settingRequest;
    private RequestCallback settingCallback = new RingDefaultCallback(this);

    public RingDefaultDialog(Context context) {
        super(context);
    }

    @Override
    public final void setupView() {
        if (UserSession.isCucc()) {
            setTitle("炫铃设置");
        } else {
            setTitle("彩铃设置");
        }
        setCompleteText("确定");
        setCancelText("取消");
    }

    public final void setRingInfo(MusicItem ringinfo) {
        ringInfo = ringinfo;
        if (UserSession.isCucc()) {
            setTipText("您确定将此歌曲设置为默认炫铃？");
        } else {
            setTipText("您确定将此歌曲设置为默认彩铃？");
        }
    }

    @Override
    public final void submitLogin(String phoneNumber, String authCode) {
        if (settingTask == null) {
            // The controller is built once and reused, while each submit creates a fresh request
            // object.
            settingTask = new RequestController(settingCallback);
        }
        settingRequest = new NaturalRingSetRequest();
        settingRequest.authCode = authCode;
        settingRequest.msisdn = phoneNumber;
        settingRequest.setId = "";
        // opType 1 is also what RingSettingDialog.setDefaultRing sends; here the set id, caller
        // group and time window stay empty.
        settingRequest.opType = 1;
        settingRequest.ringId = ringInfo.getContentId();
        settingRequest.opeType = 1;
        settingRequest.callerGroupId = "";
        settingRequest.startTime = "";
        settingRequest.endTime = "";
        settingTask.execute(settingRequest);
    }

}
