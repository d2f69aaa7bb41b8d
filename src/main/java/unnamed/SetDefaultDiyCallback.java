/*
 * Confirmation callback for setting a DIY work as the default ring. Both buttons dismiss the DIY
 * page's confirmDialog, and confirm also sends a request with the id of the captured item.
 */
package unnamed;

final class SetDefaultDiyCallback implements ConfirmCallback {
	private MyDiyPageView owner;
	private LocalSongDetail diyItem;

	SetDefaultDiyCallback(MyDiyPageView owner, LocalSongDetail diyItem) {
		this.owner = owner;
		this.diyItem = diyItem;
	}

	@Override
	public final void onConfirm() {
		this.owner.confirmDialog.dismiss();
		this.setDefaultDiy(this.diyItem);
	}

	@Override
	public final void onCancel() {
		this.owner.confirmDialog.dismiss();
	}

	private void setDefaultDiy(LocalSongDetail info) {
		MyDiyPageView host = this.owner;
		String id = info.getId();
		// The host's controller is created on first use and shared across confirmations, and its
		// results go to diyCallback.
		if(host.diyLoader == null) {
			host.diyLoader = new RequestController(host.diyCallback);
		}

		host.diyRequest = new AudioCheckRequest(id);
		host.diyLoader.execute(host.diyRequest);
	}
}
