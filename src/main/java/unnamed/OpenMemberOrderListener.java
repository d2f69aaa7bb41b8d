/*
 * Opens MyOrderActivity through the open-member dialog's context, reached via
 * OpenMemberTipListener. It is installed as AccountTipManager's navigateListener.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.MyOrderActivity;

final class OpenMemberOrderListener implements NavigateListener {
	private OpenMemberTipListener owner;
	
	OpenMemberOrderListener(OpenMemberTipListener parent) {
		owner = parent;
	}
	
	@Override
	public final void onNavigate() {
		Intent intent = new Intent(owner.owner.context, MyOrderActivity.class);
		owner.owner.context.startActivity(intent);
	}
}
