package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.com.wo.v4.player.PlayerController;

/**
 * A gesture listener for the lyric view.
 * This class handles touch events on the lyric view and converts them
 * to drag gestures. It overrides the onScroll method to detect
 * horizontal and vertical drags and updates the lyric view accordingly.
 * When the finger is lifted after a drag, it updates the seek bar
 * with the current playback position.
 */
public final class ListGestureHandler implements android.view.GestureDetector.OnGestureListener, View.OnTouchListener {

	private PlayerView2 panel;
	private GestureDetector detector;
	/**
	 * Counts onScroll calls in the current gesture. It is reset only on ACTION_UP or ACTION_CANCEL.
	 */
	private int scrollCount;
	private boolean dragStarted;
	private boolean dragging;
	private TouchHandler touchHandler;

	/**
	 *
	 * That's a constructor.
	 *
	 * @param playerView2 a view with the lyric.
	 */
	public ListGestureHandler(PlayerView2 playerView2) {
		panel = playerView2;
		// Every event from onTouch is fed to this detector.
		detector = new GestureDetector(playerView2.context, this);
	}


	public final void setTouchHandler(TouchHandler touchHandler){
		this.touchHandler=touchHandler;
	}


	// Override some of the GestureDetector methods for our purposes
	/**
	 *
	 * Handles the down event.
	 *
	 * @param motionEvent the motion event.
	 * @return always true.
	 */
	@Override
	public final boolean onDown(MotionEvent motionEvent) {
		// Returning true for the down event makes onTouch consume it, so the view keeps getting
		// the move events that drive onScroll.
		return true;
	}

	/**
	 *
	 * Handles a fling; it is not consumed.
	 *
	 * @param e1 is the motion event that represents the start of the fling
	 * @param e2 is the motion event that represents the end of the fling
	 * @param velocityX is the horizontal velocity of the fling
	 * @param velocityY is the vertical velocity of the fling
	 * @return always false
	 */
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {return false; }

	/**
	 * This is for when the long press event happens.
	 *
	 * @param motionEvent this is the motion event that happens.
	 */
	@Override
	public final void onLongPress(MotionEvent motionEvent) { }

	/**
	 *
	 * That's when the scrolling event happens.
	 *
	 * @param startEvent this is the touch event that starts the gesture.
	 * @param moveEvent this is the touch event that is moving.
	 * @param distanceX this represents how much the scroll was moved horizontally.
	 * @param distanceY this represents how much the scroll was moved vertically.
	 * @return always false.
	 */
	@Override
	public final boolean onScroll(MotionEvent startEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
		panel.setLyricScrolling(true);
		// The first three scroll steps are passed with true. From the fourth on, the return value
		// decides whether a lyric drag begins. Distances are negated so offsets follow the finger.
		if (this.scrollCount < 3) {
			this.panel.consumeScroll(-distanceX, -distanceY, true);
			++this.scrollCount;
		} else {
			this.dragStarted = this.panel.consumeScroll(-distanceX, -distanceY, false);
			if (this.dragStarted) {
				this.dragging = true;
				this.panel.lyricView.scrolling = true;
				// dragStarted is a one-shot signal. dragging stays true until ACTION_UP or ACTION_CANCEL.
				this.dragStarted = false;
			}

			if (this.dragging) {
				this.panel.lyricView.dragOffset += -distanceX;
				this.panel.lyricView.scrollOffset += -distanceY;
				this.panel.lyricView.invalidate();
			}
		}

		// Scroll steps are never reported as consumed.
		return false;
	}

	/**
	 *
	 * This the method to show the presser.
	 *
	 * @param motionEvent is a motion event.
	 */
	@Override
	public final void onShowPress(MotionEvent motionEvent) { }

	/**
	 * Handles single tap up event
	 *
	 * @param motionEvent The motion event
	 * @return always true
	 */
	@Override
	public final boolean onSingleTapUp(MotionEvent motionEvent) {
		return true;
	}

	// Handle touch events
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// The optional touchHandler sees every event before gesture detection.
		if(this.touchHandler!=null){
			this.touchHandler.handleTouch(event);
		}
		// Only ACTION_UP or ACTION_CANCEL ends a drag. It resyncs the seek bar with the player's current
		// position and duration.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			this.scrollCount = 0;
			event.getX();
			event.getY();
			if (this.dragging) {
				panel.setLyricScrolling(false);
				this.dragging = false;
				panel.updateSeekBar(
						PlayerController.getInstance(panel.context).getPosition(),
						PlayerController.getInstance(panel.context).getMaxDuration()
				);
			}
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			event.getX();
			event.getY();
		}
		// Pass the event on to the gesture detector.
		return detector.onTouchEvent(event);
	}
}
