/*
 * Lets the user leave a screen with a leftward swipe or a fast rightward fling. ACTION_DOWN marks
 * whether the touch began in the right-hand zone. dispatchTouchEvent acts when the finger ends
 * more than 200 px left of where it went down, and onTouchEvent acts on a rightward fling over
 * 2000 px/s. Either way a registered SplashRedirect gets redirectIfNeeded, or, when none is set,
 * the context is finished as an Activity. The three touch handlers share the down position, zone
 * flag and one pooled VelocityTracker, and mScreenState is static and so shared by every instance
 * and by getScreenState.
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

import unnamed.SplashRedirect;

public class FlipperLeftBackLayout extends RelativeLayout {

	private Context mContext;
	private Scroller mScroller;
	/**
	 * 0 when the Scroller is idle and 1 while it animates; an animating Scroller makes each
	 * handler reject ACTION_DOWN.
	 */
	private int mScrollingFlag = 0;
	private boolean isOutsideEdge;
	private float mVelocityRatio;
	/**
	 * 1 when ACTION_DOWN landed in the right zone; it gates move consumption, interception and the
	 * release decision in onTouchEvent.
	 */
	private int mIsInEdgeFlag = 0;
	/**
	 * Horizontal velocity in px/s from the latest ACTION_MOVE, read again at ACTION_UP.
	 */
	private int mXVelocity = 0;
	/**
	 * The x of the last ACTION_DOWN, used as the reference for the 200 px swipe test.
	 */
	private int mDownx = 0;

	public FlipperLeftBackLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mScroller = new Scroller(context);
		// The 54 dp edge width is converted with the application's display metrics from
		// WoApplication, not with the passed context.
		mEdgeWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 54, WoApplication.getInstance()
						.getAppResources().getDisplayMetrics());
	}

	public FlipperLeftBackLayout(Context context) {
		super(context);
		mScroller = new Scroller(context);
		// Example: 54 dp at density 2.0 is 108 px.
		mEdgeWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 54, WoApplication.getInstance()
						.getAppResources().getDisplayMetrics());
		mContext = context;
	}

	public FlipperLeftBackLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mScroller = new Scroller(context);
		mEdgeWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 54, WoApplication.getInstance()
						.getAppResources().getDisplayMetrics());
		mContext = context;
	}

	/**
	 * Optional. When set, it is called instead of finishing the Activity, on both the swipe path
	 * and the fling path.
	 */
	private SplashRedirect finishListener = null;

	/**
	 * Precondition: mContext is an Activity, otherwise the cast throws ClassCastException.
	 */
	private void finishActivity() {
		((Activity) mContext).finish();
	}

	/**
	 * 处理滑动手势速度计算
	 */
	private VelocityTracker mVelocityTracker;

	/**
	 * 处理滑动手势速度计算
	 * 
	 * @param event
	 */
	private void addMovement(MotionEvent event) {
		// The tracker is created lazily, so the first event after each recycle starts a fresh
		// velocity history.
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
	}

	/**
	 * 处理滑动手势速度计算
	 */
	private void recycleTracker() {
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	@Override
	public void computeScroll() {
		// While the Scroller reports an animation in progress, this moves the second child (index
		// 1) to the current position and asks for another frame, so at least two children are
		// required.
		super.computeScroll();
		if (mScroller.computeScrollOffset()) {
			getChildAt(1).scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mScrollingFlag = mScroller.isFinished() ? 0 : 1;
			if (mScrollingFlag == 0) {
				final int nowx = (int) event.getX();
				mDownx = nowx;
				int widthx = getWidth();
				// The zone is the strip from width - mEdgeWidth - 20 to the right edge, and it
				// only counts while mScreenState is 1. Touches anywhere else, or any touch while
				// the state is 0, clear the zone flag.
				if (nowx >= widthx - mEdgeWidth - 20 && mScreenState == 1
						&& mScrollingFlag == 0) {
					isOutsideEdge = false;
				} else {
					isOutsideEdge = true;
				}
				if ((nowx >= widthx - mEdgeWidth - 20 && mScreenState == 1 && mScrollingFlag == 0)
						) {
					mDownx = (int) event.getX();
					mIsInEdgeFlag = 1;
				} else {
					mIsInEdgeFlag = 0;
				}
			} else {
				return false;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			mVelocityTracker.computeCurrentVelocity(1000,
					ViewConfiguration.getMaximumFlingVelocity());
			int touchX = (int) event.getX();
			if (mIsInEdgeFlag == 1) {
				int distanceToRight = getWidth() - touchX;
				// Moves within mEdgeWidth of either side are consumed when the zone flag is set,
				// so neither children nor super see them.
				if (distanceToRight < mEdgeWidth) {
					return true;
				} else if (touchX < mEdgeWidth) {
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			recycleTracker();
			// Positive when the finger moved left: e.g. down at 900 and up at 600 give 300, which
			// is over 200, so redirect or finish runs. This test ignores the zone flag.
			float diffx = mDownx - event.getX();
			if (diffx > 200) {
				if (finishListener != null) {
					finishListener.redirectIfNeeded();
				} else {
					finishActivity();
				}
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	private int mEdgeWidth;

	/**
	 * 保存滑动开关屏前的状态
	 */
	private static int mScreenState = 0;

	public int getScreenState() {
		return mScreenState;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mScrollingFlag = mScroller.isFinished() ? 0 : 1;
			if (mScrollingFlag == 1) {
				return false;
			}
			break;
		case MotionEvent.ACTION_UP:
			recycleTracker();
			// Intercepting the release when the zone test passed for the current state means
			// children get ACTION_CANCEL instead of it.
			if ((!isOutsideEdge && mScreenState == 0)
					|| (mIsInEdgeFlag == 1 && mScreenState == 1)) {
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			mVelocityTracker.computeCurrentVelocity(1000,
					ViewConfiguration.getMaximumFlingVelocity());
			// Ratio of vertical to horizontal speed. A zero X velocity yields Infinity or NaN,
			// which never passes < 1. Example: X -800 and Y 200 give 0.25, so with the zone flag
			// set the move is intercepted.
			mVelocityRatio = Math.abs((mVelocityTracker.getYVelocity() / mVelocityTracker
					.getXVelocity()));
			if (mIsInEdgeFlag == 1
					&& Math.abs(mVelocityTracker.getXVelocity()) > 200
					&& mVelocityRatio < 1) {
				return true;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mScrollingFlag = mScroller.isFinished() ? 0 : 1;
			if (mScrollingFlag == 1) {
				return false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			mVelocityTracker.computeCurrentVelocity(1000,
					ViewConfiguration.getMaximumFlingVelocity());
			mXVelocity = (int) mVelocityTracker.getXVelocity();
			break;
		case MotionEvent.ACTION_UP:
			// Only gestures that began in the right zone change anything on release.
			if (mIsInEdgeFlag != 1) {
				break;
			}
			// 手指抬起时屏幕状态判断
			if (mXVelocity > 2000) {
				// 速度向右,关闭当前,显示左
				mScreenState = 1;
				// Fling faster than 2000 px/s to the right: the state becomes 1 and the same
				// listener-or-finish choice as the swipe path runs.
				if (finishListener != null) {
					finishListener.redirectIfNeeded();
				} else {
					finishActivity();
				}
			} else if (mXVelocity < -2000) {
				// 速度向左,显示当前，关闭右
				mScreenState = 0;
			} else {
				// A slow release picks the state by position: e.g. with width 720, a release at x
				// 300 is left of 360 and gives state 0.
				float curx = event.getX();
				if (curx < getWidth() / 2) {
					mScreenState = 0;
				} else {
					mScreenState = 1;
				}
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 
	 * @param finishListener
	 */
	public void setOnFlipperLeftFinishListen(SplashRedirect finishListener) {
		// Replaces any earlier listener; passing null goes back to plain Activity finishing.
		this.finishListener = finishListener;
	}
}
