/*
 * Pauses the banner gallery's auto-scroll while the gallery is touched and restarts it on release,
 * using the handler and banner counts that BoardDetailFragment2 exposes. It always returns false,
 * so the gallery still receives the touch for swipes and clicks.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

final class GalleryTouchListener implements View.OnTouchListener {
	private BoardDetailFragment2 fragment;

	GalleryTouchListener(BoardDetailFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Pressing cancels auto-scroll message 1, and releasing re-sends it after 3000 ms.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Handler handler = BoardDetailFragment2
					.getAutoScrollHandler(this.fragment);

			if (handler != null) {
				handler.removeMessages(1);
			}
		} else {
			// Resumes only when a banner list exists and its count is nonzero.
			if (event.getAction() == MotionEvent.ACTION_UP
					&& BoardDetailFragment2.getSubjectBanners(this.fragment) != null
					&& BoardDetailFragment2.getSubjectCount(this.fragment) != 0) {
				BoardDetailFragment2.getAutoScrollHandler(this.fragment)
						.removeMessages(1);
				BoardDetailFragment2.getAutoScrollHandler(this.fragment)
						.sendEmptyMessageDelayed(1, 3000L);
			}
		}
		return false;
	}
}
