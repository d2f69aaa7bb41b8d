/*
 * Lets the user close the hosting Activity with a horizontal swipe. At ACTION_DOWN the touch
 * handlers decide whether the gesture began in an active zone. dispatchTouchEvent finishes the
 * Activity whenever the finger ends more than 200 px right of where it went down, and onTouchEvent
 * also finishes it on a fast rightward fling. dispatchTouchEvent, onInterceptTouchEvent and
 * onTouchEvent share the down position, the zone flag and one pooled VelocityTracker, and the
 * static mScreenState is shared by every instance. The context passed in must be an Activity,
 * because finishing casts it.
 */
package cn.com.wo.control;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.iflytek.application.WoApplication;

public class FlipperBackLinearLayout extends LinearLayout{

	private Context mContext;
	/**
	 * While this Scroller is still animating, each touch handler refuses a new gesture at
	 * ACTION_DOWN by returning false.
	 */
	private Scroller mScroller;
	private int mScrollingFlag = 0;
	private boolean isOutsideEdge;
	private float mVelocityRatio;
	/**
	 * 1 when ACTION_DOWN landed in the active zone; it gates move consumption, interception and
	 * the release decision in onTouchEvent.
	 */
	private int mIsInEdgeFlag = 0;
	/**
	 * Horizontal velocity in px/s from the latest ACTION_MOVE, kept because ACTION_UP decides from
	 * it without recomputing.
	 */
	private int mXVelocity = 0;
	private int mDownx = 0;

	public FlipperBackLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mScroller = new Scroller(context);
	}

	public FlipperBackLinearLayout(Context context) {
		super(context);
		mScroller = new Scroller(context);
		// Edge zone width is 54 dp converted to pixels, e.g. 162 px at density 3.0.
		mEdgeWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 54, WoApplication.getInstance()
						.getAppResources().getDisplayMetrics());
		mContext = context;
	}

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
		// 1) to the current scroll position and asks for another frame, so at least two children
		// are required.
		super.computeScroll();
		if (mScroller.computeScrollOffset()) {
			getChildAt(1).scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every event is added here and again in onInterceptTouchEvent and onTouchEvent whenever
		// those run for it.
		addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mScrollingFlag = mScroller.isFinished() ? 0 : 1;
			if (mScrollingFlag == 0) {
				final int nowx = (int) event.getX();
				mDownx = nowx;
				int widthx = getWidth();
				// Example: width 1080 px and edge 162 px make the right zone start at x = 898, and
				// a touch there only counts while mScreenState is 1.
				if (nowx >= widthx - mEdgeWidth - 20
						&& mScreenState == 1 && mScrollingFlag == 0) {
					isOutsideEdge = false;
				} else {
					isOutsideEdge = true;
				}
				// With mScreenState 0, any x up to the width qualifies, so the whole view becomes
				// active.
				if ((nowx >= widthx - mEdgeWidth - 20
						&& mScreenState == 1 && mScrollingFlag == 0)
						|| (nowx <= widthx && mScreenState == 0 && mScrollingFlag == 0)) {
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
				// Moves within mEdgeWidth of either side are consumed, so neither children nor
				// super see them; other moves pass through.
				if (distanceToRight < mEdgeWidth) {
					return true;
				} else if (touchX < mEdgeWidth) {
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			recycleTracker();
			// Positive when the finger ended right of the down point; e.g. down at 100 and up at
			// 350 give 250, which exceeds 200 and finishes the Activity regardless of the zone
			// flag.
			float diffx = event.getX() - mDownx;
			if (diffx > 200) {
				finishActivity();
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
			// Ratio of vertical to horizontal speed. When X velocity is 0, float division gives
			// Infinity or NaN, and both fail the < 1 test. Example: X 600 and Y 300 give 0.5, a
			// mostly horizontal move, so with the zone flag set it is intercepted.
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
			// Only gestures that began in the active zone change anything on release.
			if (mIsInEdgeFlag != 1) {
				break;
			}
			// 手指抬起时屏幕状态判断
			if (mXVelocity > 2000) {
				// 速度向右,关闭当前,显示左
				mScreenState = 1;
				
				// Reached only for X velocity above 2000 px/s, i.e. a fast rightward fling.
				finishActivity();
			} else if (mXVelocity < -2000) {
				// 速度向左,显示当前，关闭右
				mScreenState = 0;
			} else {
				// A slow release picks the state by position: e.g. with width 1080, a release at x
				// 700 is past 540 and gives state 1.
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
}
