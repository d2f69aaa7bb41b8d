package unnamed;

import android.view.View;

final class ScrollToTopTask implements Runnable {
    private LocalMusicPage page;

    /**
     * That's a constructor.
     *
     * @param localMusicPage is a local music page.
     */
    ScrollToTopTask(LocalMusicPage localMusicPage) {
        page = localMusicPage;
    }

    @Override
    public final void run() {
        // FOCUS_UP scrolls the page back to its very top.
        page.scrollView.fullScroll(View.FOCUS_UP);
    }
}
