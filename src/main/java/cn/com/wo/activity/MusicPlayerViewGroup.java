/*
 * Runs a horizontal slide panel: the second child slides left to open and back to close, driven by
 * fling gestures and animated with a Scroller. dispatchTouchEvent sorts each touch at ACTION_DOWN
 * into an edge gesture or not, onInterceptTouchEvent takes over fast horizontal moves of such
 * gestures, and onTouchEvent picks the new state on ACTION_UP from the last recorded velocity.
 * screenState (0 closed, 1 open) is shared by the three handlers and reported to the IndexCallback
 * on each change. computeScroll then moves child 1 frame by frame until the 100 ms animation ends.
 */
package cn.com.wo.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.iflytek.application.WoApplication;

import unnamed.IndexCallback;

public class MusicPlayerViewGroup extends ViewGroup {
	/**
	 * Animates the scrollX of child 1 only; computeScroll reads it on each frame.
	 */
	private Scroller scroller;

	/**
	 * Made lazily by addVelocityMovement and recycled on ACTION_UP, so it is null between
	 * gestures.
	 */
	private VelocityTracker velocityTracker;
	private IndexCallback screenStateListener;

	/**
	 * 54dp in pixels; the open position is handleWidth + 20, e.g. 108 + 20 = 128 px at density
	 * 2.0.
	 */
	private int handleWidth;

	/**
	 * 0 means closed (child 1 at scrollX 0), 1 means open.
	 */
	private int screenState = 0;
	private int scrolling = 0;
	/**
	 * 1 when the ACTION_DOWN of the current gesture fell in the zone chosen by dispatchTouchEvent,
	 * else 0; it gates intercepting and the UP decision.
	 */
	private int edgeTouch = 0;
	/**
	 * Horizontal speed in pixels per second from the last ACTION_MOVE, kept because the tracker
	 * may already be recycled when ACTION_UP arrives.
	 */
	private int velocityX = 0;

	public int getScreenState() {
		return screenState;
	}

	public MusicPlayerViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		handleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54, WoApplication.getInstance().getAppResources()
				.getDisplayMetrics());
	}

	public MusicPlayerViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		handleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54, WoApplication.getInstance().getAppResources()
				.getDisplayMetrics());

	}

	public MusicPlayerViewGroup(Context context) {
		super(context);
		scroller = new Scroller(context);
		handleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54, WoApplication.getInstance().getAppResources()
				.getDisplayMetrics());

	}

	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	private void addVelocityMovement(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		addVelocityMovement(event);
		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN: {

				// A touch that lands while the slide is still animating is refused, so the
				// animation can't be interrupted halfway.
				if (scroller.isFinished()) {
					scrolling = 0;
				} else {
					scrolling = 1;
					return false;
				}

				break;
			}
			case MotionEvent.ACTION_MOVE: {
				velocityTracker.computeCurrentVelocity(1000, ViewConfiguration.getMaximumFlingVelocity());
				velocityX = (int) velocityTracker.getXVelocity();
			}
				break;
			case MotionEvent.ACTION_UP: {
				if (edgeTouch == 1) {
					// Fast flings of over 1500 px/s switch state from any lift point; rightward
					// closes an open panel, leftward opens a closed one.
					if (velocityX > 1500 && screenState == 1) {
						screenState = 0;
						// dx = -scrollX brings child 1 back to scrollX 0 over 100 ms, whatever
						// distance it had reached.
						scroller.startScroll(getChildAt(1).getScrollX(), 0, -getChildAt(1).getScrollX(), 0, 100);

						IndexCallback listener = screenStateListener;
						if (listener != null) listener.onIndex(screenState);
						invalidate();
						break;
					} else if (velocityX < -1500 && screenState == 0) {
						screenState = 1;
						// Scrolls by handleWidth + 20 from the current position, e.g. from 0 to
						// 128 px at density 2.0.
						scroller.startScroll(getChildAt(1).getScrollX(), 0, handleWidth + 20, 0, 100);

						IndexCallback listener = screenStateListener;
						if (listener != null) listener.onIndex(screenState);
						invalidate();
						break;
					} else if (event.getX() < getWidth() / 2 && velocityX < -500 && screenState == 0) {
						screenState = 1;
						scroller.startScroll(getChildAt(1).getScrollX(), 0, handleWidth + 20, 0, 100);

						IndexCallback listener = screenStateListener;
						if (listener != null) listener.onIndex(screenState);
						invalidate();
						break;
					} else if (event.getX() > getWidth() / 2 && velocityX > 500 && screenState == 1) {
						screenState = 0;
						scroller.startScroll(getChildAt(1).getScrollX(), 0, -getChildAt(1).getScrollX(), 0, 100);

						invalidate();
						IndexCallback listener = screenStateListener;
						if (listener != null) listener.onIndex(screenState);
					}
				}
				break;

			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		addVelocityMovement(event);
		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN: {

				if (scroller.isFinished()) {
					scrolling = 0;
				} else {
					scrolling = 1;
					return false;
				}

				break;
			}
			case MotionEvent.ACTION_MOVE: {

				velocityTracker.computeCurrentVelocity(1000, ViewConfiguration.getMaximumFlingVelocity());
				if (edgeTouch == 1) {

					// Once an edge gesture moves faster than 200 px/s sideways, the parent takes
					// the stream, so children get ACTION_CANCEL and later events go to
					// onTouchEvent.
					if (Math.abs(velocityTracker.getXVelocity()) > 200) {

						return true;

					}
				}

				break;

			}

			case MotionEvent.ACTION_UP: {
				recycleVelocityTracker();
			}
				break;
		}

		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		addVelocityMovement(event);
		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN: {
				if (scroller.isFinished()) {
					scrolling = 0;
				} else {
					scrolling = 1;
					return false;
				}
				// The zone is every x up to width - handleWidth - 20 when open, and every x up to
				// the full width when closed. With width 1080 and handleWidth 108, an open panel
				// accepts x <= 952.
				int x = (int) event.getX();
				int width = getWidth();
				if (x <= width - handleWidth - 20 && screenState == 1 && scrolling == 0
						|| x <= width && screenState == 0 && scrolling == 0)
					edgeTouch = 1;
				else
					edgeTouch = 0;
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				velocityTracker.computeCurrentVelocity(1000, ViewConfiguration.getMaximumFlingVelocity());
				if (edgeTouch == 1) {
					// Moves of an edge gesture within handleWidth of either side are consumed
					// here, so neither children nor onInterceptTouchEvent see them; the tracker
					// has still recorded them above.
					if (getWidth() - (int) event.getX() < handleWidth || (int) event.getX() < handleWidth) {
						return true;
					}

				}
			}
				break;

			case MotionEvent.ACTION_UP: {
				// The tracker is released before super runs; onTouchEvent's UP branch relies on
				// the velocityX saved at the last move instead.
				recycleVelocityTracker();
			}
				break;
		}

		return super.dispatchTouchEvent(event);
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (scroller.computeScrollOffset()) {
			// Needs at least two children; only child 1 is scrolled while child 0 stays still
			// beneath it.
			getChildAt(1).scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Every child is laid out at the top-left at its measured size, so the children overlap
		// and the sliding one covers the other.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();
			child.layout(0, 0, width, height);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Takes the full size offered by the parent, and each child is then measured with the same
		// specs.
		setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));

		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);

		}
	}

	/**
	 * The listener gets the new screenState after each change made in onTouchEvent.
	 */
	public void setOnScreenStateChangeListener(IndexCallback screenStateListener) {
		this.screenStateListener = screenStateListener;
	}

}
