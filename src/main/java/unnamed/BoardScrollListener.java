/*
 * Relays scroll positions from the song list adapter to BoardDetailFragment: it scrolls the
 * fragment's PageScrollView to the reported top offset, then posts ScrollToBottomTask3 so that it
 * runs after that scroll.
 */
package unnamed;

final class BoardScrollListener implements ScrollPositionListener {
	final BoardDetailFragment fragment;

    BoardScrollListener(BoardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChanged(boolean someFlag, int scrollTop) {
        fragment.scrollView.scrollTo(0, scrollTop);
        fragment.scrollView.post(new ScrollToBottomTask3(this));
    }
}
