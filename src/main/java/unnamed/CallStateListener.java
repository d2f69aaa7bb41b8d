/*
 * Translates telephony call-state changes into codes for the background service: ringing becomes
 * 2, off-hook 1 and idle 0, each passed with an empty string and the incoming number.
 */
package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.iflytek.pushmessage.BackGroundService;

/**
 * CallStateListener.java
 * 电话状态监听类
 */
public final class CallStateListener extends PhoneStateListener 
{
	private BackGroundService service = null;
	public CallStateListener(BackGroundService s)
	{
		super();
		this.service = s;
	}
	public void onCallStateChanged(int state, String incomingNumber) 
	{
		switch(state)
		{
		case TelephonyManager.CALL_STATE_RINGING:
			 BackGroundService.updateCallState(service, 2, "", incomingNumber);
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			BackGroundService.updateCallState(service, 1, "", incomingNumber);
			break;
		case TelephonyManager.CALL_STATE_IDLE:
			BackGroundService.updateCallState(service, 0, "", incomingNumber);
			break;
		}
		// Any other state skips the update but still reaches the base handler.
		super.onCallStateChanged(state, incomingNumber);
	}
}
