package unnamed;

/**
 * This class is a callback class for the download swipe menu.
 * It plays or deletes a downloaded MV.
 */
final class DownloadSwipeCallback implements SwipeMenuCallback {
	
	private DownloadedMvPage page;
	
	/**
	 * Constructs a download swipe callback.
	 * 
	 * @param downloadedMvPage the page that the download swipe callback is being created for.
	 */
	DownloadSwipeCallback(DownloadedMvPage downloadedMvPage) {
		page = downloadedMvPage;
	}
	
	
	@Override
	public final void onSwipeLeft(int position) {
	}
	
	/**
	 * Plays the MV at the given position in the list.
	 */
	@Override
	public final void onItemClicked(int position) {
		// The row index is widened to long for playMv.
		page.playMv(position, page.tasks);
	}

	/**
	 * Asks whether the user wants to delete the MV at the given position.
	 */
	@Override
	public final void onSwipeRight(int position) {

		// Deletion only happens after the user confirms in the dialog.
		page.confirmDelete(position, page.tasks);

	}

}
