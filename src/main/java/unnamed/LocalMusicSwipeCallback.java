package unnamed;

final class LocalMusicSwipeCallback implements SwipeMenuCallback {

	private LocalMusicPage page;
	/**
	 * This constructor is used to initialize the local music swipe callback.
	 * 
	 * @param localMusicPage page with a callback function for swiping.
	 */
	LocalMusicSwipeCallback(LocalMusicPage localMusicPage) {
		page = localMusicPage;
	}

	@Override
	public final void onSwipeLeft(int position) {
	}

	@Override
	public final void onSwipeRight(int position) {
		// Reached from a text1 release when the menu mode is not MODE_DELETE. Deletion goes
		// through the adapter's confirmation dialog.
		page.adapter.showDeleteSongDialog(position);

	}

	@Override
	public final void onItemClicked(int position) {
	}

}
