/*
 * When onMenuSelected is called, it ignores both arguments and orders the box held by the
 * LoginOrderListener through that listener's adapter.
 */
package unnamed;

final class LoginSuccessCallback implements MenuItemListener {
	private LoginOrderListener listener;

	LoginSuccessCallback(LoginOrderListener param) {
		this.listener = param;
	}

    @Override
    public final void onMenuSelected(MenuItem2 param, MusicItem musicItem) {
    	this.listener.adapter.requestOrder(this.listener.box);
    }
}
