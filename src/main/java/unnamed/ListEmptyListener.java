package unnamed;

import android.view.View;

final class ListEmptyListener implements EmptyStateListener {

	private LocalMusicPage page;

	/**
	 * This is constructor for the class.
	 * It assigns the given parameter to the local variable page.
	 * 
	 * @param localMusicPage local music page whose list is watched.
	 */
	ListEmptyListener(LocalMusicPage localMusicPage) {
		page = localMusicPage;
	}

	@Override
	public final void onEmptyChanged(boolean empty) {
		// An empty list hides the list and summary. A non-empty one resets the menu only while the
		// list is visible, and updates the summary only once swipeMenu exists.
		if (empty) {
			page.listView.setVisibility(View.GONE);
			page.summaryText.setVisibility(View.GONE);
			page.emptyView.showEmptyState();

		} else if (page.swipeMenu != null) {
			if (page.listView.getVisibility() == View.VISIBLE) {
				page.swipeMenu.reset();
			}

			page.updateSummary(page.songs == null ? 0 : page.songs.size());

		}
	}
}
