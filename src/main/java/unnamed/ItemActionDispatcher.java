/*
 * Runs a song menu choice that LoginRequiredCallback queued. Colour ring ordering, download and
 * share go to MusicItemAdapter2 helpers on that callback's adapter, and OrderPackage opens
 * MyOrderActivity. Vote and any other choice do nothing.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.MyOrderActivity;

/**
 * 项目菜单选择动作回调
 */
final class ItemActionDispatcher implements MenuItemListener {

	private LoginRequiredCallback loginCallback;

	ItemActionDispatcher(LoginRequiredCallback loginCallback) {
		this.loginCallback = loginCallback;
	}
	
	@Override
	public final void onMenuSelected(MenuItem2 menuItem, MusicItem item) {
		if (menuItem == MenuItem2.Cbrt) {
			MusicItemAdapter2.orderColorRingFor(loginCallback.adapter, item);
		} else if (menuItem == MenuItem2.Download) {
			MusicItemAdapter2.startDownloadFor(loginCallback.adapter, item);
		} else if (menuItem == MenuItem2.Share) {
			MusicItemAdapter2.startShareFor(loginCallback.adapter, item);
		} else if (menuItem == MenuItem2.Vote) {
			
		} else if (menuItem == MenuItem2.OrderPackage) {
			Intent intent = new Intent(loginCallback.adapter.context, MyOrderActivity.class);
			loginCallback.adapter.context.startActivity(intent);
		}
	}
}
