/*
 * Wraps a screen so that a rightward swipe finishes the hosting Activity, or runs a listener set
 * in its place. The touch methods share a velocity tracker, the down position and a touchValid
 * flag set on ACTION_DOWN. dispatchTouchEvent ends the screen when the finger travels more than
 * 200 px right, and onTouchEvent does so when the last measured rightward speed exceeds 2000 px/s.
 * Children are not moved during the drag; computeScroll only applies Scroller steps to the second
 * child. The state field is static and so is shared by every instance.
 */
package cn.com.wo.control;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.iflytek.application.WoApplication;

import unnamed.Action;

public class FlipperBackLayout extends RelativeLayout {
	/**
	 * Set to 1 after a release judged as a rightward swipe, and to 0 after one judged leftward or
	 * short of the middle.
	 */
	private static int screenState = 0;
	private int scrollingState = 0;
	private Scroller scroller;

	private int touchValid = 0;

	private VelocityTracker velocityTracker;

	private int xVelocity = 0;

	private int edgeWidth;

	private int downX = 0;

	private boolean dragAllowed;

	/**
	 * Kept so finishActivity can end it; it must be an Activity, or the cast throws.
	 */
	private Context context;

	private float velocityRatio;

	/**
	 * When set, it runs instead of finishing the Activity.
	 */
	private Action finishListener = null;

	public FlipperBackLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		edgeWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 54, WoApplication.getInstance()
						.getAppResources().getDisplayMetrics());
		this.context = context;
	}

	public FlipperBackLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		scroller = new Scroller(context);
		edgeWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 54, WoApplication.getInstance()
						.getAppResources().getDisplayMetrics());
	}

	public FlipperBackLayout(Context context) {
		super(context);
		scroller = new Scroller(context);
		edgeWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 54, WoApplication.getInstance()
						.getAppResources().getDisplayMetrics());
		this.context = context;
	}

	private void finishActivity() {
		((Activity) context).finish();
	}

	/**
	 * 在每次触摸事件时调用，将事件加入VelocityTracker
	 */
	private void addVelocityMovement(MotionEvent event) {
		if (velocityTracker == null) {
			// 获取VelocityTracker的实体
			velocityTracker = VelocityTracker.obtain();
		}
		// 将事件加入到VelocityTracker类的实例中
		velocityTracker.addMovement(event);
	}

	/**
	 * 回收VelocityTracker资源
	 */
	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (scroller.computeScrollOffset()) {
			getChildAt(1).scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		this.addVelocityMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			scrollingState = scroller.isFinished() ? 0 : 1;

			if (scrollingState != 0) {
				return false;
			}

			int downX = (int) event.getX();
			// Stored for every down, so the ACTION_UP distance check measures from here even when
			// the touch is not valid.
			this.downX = downX;

			int w = getWidth();

			if (!(downX >= (w - edgeWidth - 20)
					&& (screenState == 1)
					&& (scrollingState == 0))) {

				dragAllowed = true;
			} else {
				dragAllowed = false;
			}

			// Same validity rules as the side panel: inside the right strip while open, or
			// anywhere while closed.
			if (downX >= (w - edgeWidth - 20)
					&& (screenState == 1)
					&& (scrollingState == 0) || (downX <= w)
					&& (screenState == 0)
					&& (scrollingState == 0)) {

				this.downX = (int) event.getX();
				touchValid = 1;
			} else {
				touchValid = 0;
			}

			break;
		case MotionEvent.ACTION_MOVE:
			velocityTracker.computeCurrentVelocity(1000,
					ViewConfiguration.getMaximumFlingVelocity());

			// Near either side, valid moves are reported as handled without calling super, so the
			// children and onTouchEvent miss them.
			if ((touchValid == 1 && ((getWidth() - (int) event.getX() < edgeWidth) || ((int) event
					.getX() < edgeWidth)))) {
				return true;
			}

			break;
		case MotionEvent.ACTION_UP:
			this.recycleVelocityTracker();
			// Distance alone decides here, whatever touchValid is. Example: a down at x 100 and an
			// up at x 350 give 250 > 200 and end the screen; an up at x 280 gives 180 and does
			// not.
			if ((event.getX() - this.downX) > 200) {
				// 未设置监听时直接结束Activity
				if (finishListener == null) {
					finishActivity();
				} else {
					finishListener.execute();
				}
			}

			break;
		}

		return super.dispatchTouchEvent(event);
	}

	public int getScreenState() {
		return screenState;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		this.addVelocityMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			scrollingState = scroller.isFinished() ? 0 : 1;

			if (scrollingState == 1) {
				return false;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			velocityTracker.computeCurrentVelocity(1000,
					ViewConfiguration.getMaximumFlingVelocity());
			// Intercepts moves faster than 200 px/s horizontally that are more horizontal than
			// vertical.
			velocityRatio = Math.abs(velocityTracker.getYVelocity()
					/ velocityTracker.getXVelocity());

			if (touchValid == 1
					&& Math.abs(velocityTracker.getXVelocity()) > 200
					&& velocityRatio < 1.0f) {
				return true;
			}

			break;
		case MotionEvent.ACTION_UP:

			this.recycleVelocityTracker();

			if ((!dragAllowed && (screenState == 0))
					|| (touchValid == 1 && (screenState == 1))) {
				return true;
			}
			break;
		}

		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		this.addVelocityMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			scrollingState = scroller.isFinished() ? 0 : 1;
			if (scrollingState == 1) {
				return false;
			}
			break;
		case MotionEvent.ACTION_MOVE:

			velocityTracker.computeCurrentVelocity(1000,
					ViewConfiguration.getMaximumFlingVelocity());
			// Only the speed is recorded; the view itself is not moved during the drag.
			xVelocity = (int) velocityTracker.getXVelocity();

			break;

		case MotionEvent.ACTION_UP:

			if (touchValid == 1) {
				// A second finishing path, decided by speed rather than distance, and applied only
				// to valid gestures.
				if (xVelocity > 2000) {
					screenState = 1;
					// 未设置监听时直接结束Activity
					if (finishListener == null) {
						finishActivity();
					} else {
						finishListener.execute();
					}
				} else if (xVelocity < -2000) {
					screenState = 0;
				} else {
					// Slow releases only record which half of the width the finger ended in.
					if (event.getX() < getWidth() / 2) {
						screenState = 0;
					} else {
						screenState = 1;
					}
				}
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Passing null restores the default of finishing the Activity.
	 */
	public void setOnFlipperFinishListen(Action listener) {
		finishListener = listener;
	}
}
