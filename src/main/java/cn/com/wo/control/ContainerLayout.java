/*
 * Stacks its children on top of each other and lets the user drag the second child sideways to
 * reveal what lies beneath, like a side panel. Touches pass through dispatchTouchEvent,
 * onInterceptTouchEvent and onTouchEvent in turn. These three share the velocity tracker, the down
 * position, and the touchValid and shouldClose flags set on ACTION_DOWN. On release the Scroller
 * animates the second child, and computeScroll applies each step: the child goes either back to
 * zero offset or open with edgeWidth of it still showing. The open state is held in a static field
 * and is therefore shared by every instance.
 */
package cn.com.wo.control;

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

/**
 * 侧面板。
 */
public class ContainerLayout extends ViewGroup {

	// 0：面板收起，1：面板展开
	public static int screenState = 0;
	/**
	 * 1 while the Scroller is still animating; gestures that start during the animation are
	 * refused.
	 */
	private int scrollingState = 0;
	private Scroller scroller;

	/**
	 * 1 when the current gesture began where it may move the panel; it is reset on each
	 * ACTION_DOWN.
	 */
	private int touchValid = 0;

	private VelocityTracker velocityTracker;

	private int xVelocity = 0;

	/**
	 * Width of the strip of the second child that stays visible when open: 54 dp converted to
	 * pixels.
	 */
	private int edgeWidth;

	/**
	 * Set when a gesture starts on the open panel's strip. It is cleared by the first move seen in
	 * onInterceptTouchEvent, so only a tap closes the panel.
	 */
	private boolean shouldClose = false;

	private int downX = 0;

	private boolean dragAllowed;

	private float velocityRatio;

	public ContainerLayout(Context context) {
		super(context);
		scroller = new Scroller(context);
		edgeWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 54, WoApplication.getInstance()
						.getAppResources().getDisplayMetrics());
	}

	public ContainerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		edgeWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 54, WoApplication.getInstance()
						.getAppResources().getDisplayMetrics());
	}

	public ContainerLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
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
			// Index 1 is the sliding panel, so at least two children are required.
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

			int w = getWidth();

			// Dragging is refused only for a down inside the right-hand strip while open. Example:
			// w 1080 px and edgeWidth 162 px give a strip from x 898 onward.
			if (!(downX >= (w - edgeWidth - 20)
					&& (screenState == 1)
					&& (scrollingState == 0))) {

				dragAllowed = true;
			} else {
				dragAllowed = false;
			}

			// The down is valid either inside that strip while open, or anywhere up to the right
			// edge while closed. The scrollingState tests always hold here, because a running
			// scroll has already returned false.
			if (downX >= (w - edgeWidth - 20)
					&& (screenState == 1)
					&& (scrollingState == 0) || (downX <= w)
					&& (screenState == 0)
					&& (scrollingState == 0)) {
				if ((screenState == 1)) {
					shouldClose = true;
				}

				this.downX = (int) event.getX();
				touchValid = 1;
			} else {
				shouldClose = false;
				touchValid = 0;
			}

			break;
		case MotionEvent.ACTION_MOVE:
			velocityTracker.computeCurrentVelocity(1000,
					ViewConfiguration.getMaximumFlingVelocity());

			// Near either side, a valid gesture's moves are reported as handled without calling
			// super, so neither the children nor onTouchEvent receive them.
			if ((touchValid == 1 && ((getWidth() - (int) event.getX() < edgeWidth) || ((int) event
					.getX() < edgeWidth)))) {
				return true;
			}

			break;
		case MotionEvent.ACTION_UP:
			this.recycleVelocityTracker();

			// Closing animates the panel from its current offset back to zero in 100 ms.
			if (shouldClose) {
				shouldClose = false;
				screenState = 0;
				scroller.startScroll(getChildAt(1).getScrollX(), 0,
						-getChildAt(1).getScrollX(), 0, 100);

				invalidate();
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
			shouldClose = false;
			velocityTracker.computeCurrentVelocity(1000,
					ViewConfiguration.getMaximumFlingVelocity());
			// Intercepts once the finger moves faster than 200 px/s horizontally and more
			// horizontally than vertically, that is, when the ratio of vertical to horizontal
			// speed is below 1.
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
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Every child is placed at the top-left with its measured size, so later children cover
		// earlier ones.
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int childLeft = 0;
			int childTop = 0;
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			child.layout(childLeft, childTop, childLeft + childWidth, childTop
					+ childHeight);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);

		for (int i = 0; i < getChildCount(); ++i) {
			View view = getChildAt(i);
			// Each child receives the parent's own measure specs, so all of them fill the same
			// area.
			view.measure(widthMeasureSpec, heightMeasureSpec);
		}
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
			// Kept in a field because ACTION_UP decides by the speed of the last move.
			xVelocity = (int) velocityTracker.getXVelocity();

			int mX = (int) event.getX();

			// While closed, the panel follows the drag distance from the down point, but only
			// during rightward movement; a negative scroll X shifts the content right. While open,
			// the panel's left edge is placed at the finger.
			if (screenState == 0) {
				if (xVelocity > 0) {
					getChildAt(1).scrollTo(
							-Math.abs(mX - this.downX), 0);
				}
			} else {
				getChildAt(1).scrollTo(-(int) (event.getX()), 0);
			}
			break;

		case MotionEvent.ACTION_UP:

			if (touchValid == 1) {
				// Above 2000 px/s rightward the panel opens, and startScroll covers the remaining
				// distance to -(width - edgeWidth). Example: width 1080, edgeWidth 162 and scroll
				// X -300 give dx -618 and an end at -918.
				if (xVelocity > 2000) {
					screenState = 1;
					scroller.startScroll(getChildAt(1).getScrollX(), 0,
							-(getWidth()
									- Math.abs(getChildAt(1).getScrollX()) - edgeWidth), 0, 100);

					invalidate();
				} else if (xVelocity < -2000) {
					screenState = 0;
					scroller.startScroll(getChildAt(1).getScrollX(), 0,
							-getChildAt(1).getScrollX(), 0, 100);

					invalidate();
				} else {
					if (event.getX() < getWidth() / 2) {
						screenState = 0;
						scroller.startScroll(getChildAt(1).getScrollX(), 0,
								-getChildAt(1).getScrollX(), 0, 250);

						invalidate();
					} else {
						screenState = 1;
						scroller.startScroll(getChildAt(1).getScrollX(), 0,
								-(getWidth()
										- Math.abs(getChildAt(1).getScrollX()) - edgeWidth), 0, 250);

						invalidate();
					}
				}
			}
			break;
		}
		return super.onTouchEvent(event);
	}

}
