package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.com.wo.v45.video.BDVideoView;

/**
 * A double tap on the video plays or pauses it, as the controller's play button does. Taps and
 * swipes stay with BDVideoView.onTouchEvent, which still gets every event.
 */
public final class GestureHelper extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
	private BDVideoView view;
	private GestureDetector detector;

	public GestureHelper(BDVideoView view) {
		this.view = view;
		detector = new GestureDetector(view.getContext(), this);
		view.setOnTouchListener(this);
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		detector.onTouchEvent(event);
		return false;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		if (view.isPlaying2()) {
			view.pause2();
		} else {
			view.start2();
		}
		BDVideoView.getMediaController(view).updatePlayButton();
		return true;
	}
}
