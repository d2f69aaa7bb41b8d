/*
 * Puts a song menu action behind login. Confirming queues the action and song with MenuManager,
 * paired with an ItemActionDispatcher that performs it, then opens LoginActivity. Cancelling drops
 * the action.
 */
package unnamed;

import android.content.Intent;

import cn.com.wo.activity.LoginActivity;

/**
 * 登陆请求回调
 */
final class LoginRequiredCallback implements ConfirmCallback{

	private MenuItem2 actionType;
	private MusicItem item;
	
	/**
	 * Package-visible so that ItemActionDispatcher can reach the adapter.
	 */
	final MusicItemAdapter2 adapter;
	
	LoginRequiredCallback(MusicItemAdapter2 adapter, MenuItem2 actionType, MusicItem item) {
		this.adapter = adapter;
		this.actionType = actionType;
		this.item = item;
	}
	
	@Override
	public final void onConfirm() {
		MenuManager.getInstance().configure(new ItemActionDispatcher(this), actionType, item);
		Intent intent = new Intent(adapter.context, LoginActivity.class);
		adapter.context.startActivity(intent);
	}

	@Override
	public final void onCancel() {
	}

}
