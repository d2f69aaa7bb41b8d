/*
 * Maps the integer "tip" extra of a broadcast to one of seven FlowTipManager prompts. A missing
 * extra reads as 0, and 0 or any value outside 1 to 7 shows nothing.
 */
package cn.com.wo.activity.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.FlowTipManager;

public class ShowTipReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		int tip = intent.getIntExtra("tip", 0);
		if (tip == 1) {
			FlowTipManager.getInstance(context).showLoginTip(context);
			return;
		}
		if (tip == 2) {
			FlowTipManager.getInstance(context).showOpenMemberTip(context);
			return;
		}
		if (tip == 3) {
			FlowTipManager.getInstance(context).showLoginReminder(context);
			return;
		}
		if (tip == 4) {
			FlowTipManager.getInstance(context).showVipWelcome(context);
			return;
		}
		if (tip == 5) {
			FlowTipManager.getInstance(context).show3gTip(context);
			return;
		}
		if (tip == 6) {
			// For tip 6, the "iswifi" flag (false when absent) is passed on as the free flag of
			// the toast.
			boolean isFree = intent.getBooleanExtra("iswifi", false);
			FlowTipManager.getInstance(context).showWifiSwitchToast(context, isFree);
			return;
		}
		if (tip == 7) {
			FlowTipManager.getInstance(context).showFirstVipTip(context);
			return;
		}
	}
}
