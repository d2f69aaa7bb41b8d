/*
 * Reports phone call state to PlayerService. A ringing or off-hook call marks the service
 * suspended and kept alive and broadcasts the phone action with a true extra. Returning to idle
 * clears both flags and broadcasts false.
 */
package unnamed;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import cn.com.wo.v4.player.PlayerService;

public final class PhoneCallListener extends PhoneStateListener {
    private PlayerService service;

    private PhoneCallListener(PlayerService service) {
        this.service = service;
    }

    public PhoneCallListener(PlayerService service, byte marker) {
        this(service);
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        Intent intent;
        // Ringing and off-hook share one path, so answering a ringing call repeats the same true
        // broadcast. Any other state changes nothing.
        switch(state) {
        case TelephonyManager.CALL_STATE_RINGING:
        case TelephonyManager.CALL_STATE_OFFHOOK:
            PlayerService.setSuspended(this.service, true);
            PlayerService.setKeepAlive(this.service, true);
            intent = new Intent("com.iflytek.woting.phone");
            intent.putExtra("com.iflytek.woting.phone.tag", true);
            this.service.sendBroadcast(intent);
            break;
        case TelephonyManager.CALL_STATE_IDLE:
            PlayerService.setSuspended(this.service, false);
            PlayerService.setKeepAlive(this.service, false);
            intent = new Intent("com.iflytek.woting.phone");
            intent.putExtra("com.iflytek.woting.phone.tag", false);
            this.service.sendBroadcast(intent);
        }

        // The base implementation is still called after the app's handling.
        super.onCallStateChanged(state, incomingNumber);
    }

}
