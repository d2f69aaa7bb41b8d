/*
 * Runs on a pull-down header refresh of the favorites view and restarts the load from page zero.
 */
package unnamed;

final class RefreshListener implements Action {
	private MyFavView owner;

	RefreshListener(MyFavView owner) {
		this.owner = owner;
	}

	@Override
	public final void execute() {
		this.owner.refreshing = true;
		MyFavView host = this.owner;
		// The request exists only after the first load, so the page index is saved and reset only
		// from then on.
		if (this.owner.favRequest != null) {
			this.owner.savedPosition = this.owner.favRequest.getPageIndex();
			this.owner.favRequest.setPageIndex(0);
		}

		host.loadFavorites();
	}
}
