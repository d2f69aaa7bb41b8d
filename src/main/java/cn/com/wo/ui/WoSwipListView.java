/*
 * ListView that detects horizontal drags past a density-scaled slop and hands them to a swipe
 * listener. dispatchTouchEvent sees each event first and keeps swiping true only while the finger
 * is more than the slop away from the down X. onInterceptTouchEvent then takes the gesture while
 * swiping and, once per gesture, sends the listener a down event built at the current position.
 * swipeStarted limits that down to one per gesture, and isSwiping and setSwiping read and force
 * the flag from outside.
 */
package cn.com.wo.ui;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.ListView;

import unnamed.SwipeMenuTouchListener;

public class WoSwipListView extends ListView {
	private String TAG = "WoSwipListView";
	/**
	 * -1 until the first down arrives.
	 */
	private int downX = -1;
	private int touchSlop;
	private Context context;
	private VelocityTracker velocityTracker;
	/**
	 * A copy of the latest down, replaced again by the down built when a swipe starts.
	 */
	private MotionEvent lastDownEvent;
	private SwipeMenuTouchListener swipListener;
	
	//是否正在横向滑动
	private boolean swiping = false;
	//swipe是否已经开始
	private boolean swipeStarted = false; 
	
	public WoSwipListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initConfig(context);
	}
	
	public WoSwipListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initConfig(context);
	}
	
	public WoSwipListView(Context context) {
		super(context);
		initConfig(context);
	}

	private void initConfig(Context ccx){
		context = ccx;
		final ViewConfiguration vc = ViewConfiguration.get(context);
		final float density = ccx.getResources().getDisplayMetrics().density;
		
		vc.getScaledMaximumFlingVelocity();
		// 30 dp in pixels; at density 3 a swipe needs more than 90 px of horizontal travel.
		touchSlop = (int) (30.0f*density);
	}
	
	
	public final boolean isSwiping(){
		return swiping;
	}

	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
		velocityTracker.addMovement(ev);
		switch (ev.getAction()) {
          case MotionEvent.ACTION_DOWN: {
        	    Log.i(TAG, "dispatchTouchEvent ACTION_DOWN:" + swiping);
        	    downX = (int) ev.getX();
        	    MotionEventCompat.getPointerId(ev, 0);
        	    // A copy, because the framework may reuse the passed event object after dispatch.
        	    lastDownEvent = MotionEvent.obtain(ev);
        	  break;
          }
          case MotionEvent.ACTION_MOVE: {
              
            	  Log.i(TAG, "dispatchTouchEvent ACTION_MOVE:" + (ev.getX() - downX) + " " + touchSlop + " " + swiping);
                  // With a slop of 90 and a down at x=100, a move to 195 (95 px) sets swiping, and
                  // a later move back to 150 (50 px) clears it again.
                  if(Math.abs(ev.getX() - downX) > touchSlop){
                	  if(!swiping){
                		  swiping = true;
                	  }
                  }else{
                	  swiping = false;
                  }
                  
            	  
             
          }
          break;
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL:
          {
      		  // Only an up or cancel event clears both flags, so the next gesture starts with no swipe in
      		  // progress.
      		  swiping = false;
      		  swipeStarted = false;
              Log.i(TAG, "dispatchTouchEvent ACTION_UP:");

          }
        }
		// The superclass calls onInterceptTouchEvent for this same event, so it already sees the
		// flag set above.
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
		velocityTracker.addMovement(ev);
		switch (ev.getAction()) {
          case MotionEvent.ACTION_DOWN: {
              Log.i(TAG, "onInterceptTouchEvent ACTION_DOWN:");
        	    downX = (int) ev.getX();
        	    MotionEventCompat.getPointerId(ev, 0);
        	  // On down, swiping can only still be set from outside, through setSwiping, or from a
        	  // gesture that ended without an up or cancel.
        	  if (swiping) {
                  // Returning true on down takes the whole gesture away from the row views.
                  return true;
              }
        	  break;
          }
          case MotionEvent.ACTION_MOVE: {
              
              Log.i(TAG, "onInterceptTouchEvent ACTION_MOVE:" + (ev.getX() - downX) + " " + touchSlop);
                  if(Math.abs(ev.getX() - downX) > touchSlop){
                	  if (swiping) {
                		  if (!swipeStarted) {
                              if (swipListener != null) {
                                  // 以当前位置补发一个按下事件，让滑动处理从这里开始
                                  lastDownEvent = MotionEvent.obtain(ev);
                                  // The copy keeps the move's coordinates and time; only its
                                  // action becomes down.
                                  lastDownEvent.setAction(MotionEvent.ACTION_DOWN);
                                  swipListener.onTouch(this, lastDownEvent);
                              }
                              // Set even with no listener, so later moves in this gesture do not
                              // try again.
                              swipeStarted = true;
                          }
                          // Returning true moves the rest of the gesture to this list, and the
                          // touched child receives a cancel.
                          return true;
                	  }
                  }
                  break;
          }
          case MotionEvent.ACTION_UP:
          {
              Log.i(TAG, "onInterceptTouchEvent ACTION_UP:");

          }
        }
		// Otherwise ListView's own interception handles vertical scrolling.
		return super.onInterceptTouchEvent(ev);
	}
	
	public void setListSwipHelper(SwipeMenuTouchListener swipHelper){
		swipListener = swipHelper;
	}


	/**
	 * True makes the next down intercepted at once; the next move or up in dispatchTouchEvent
	 * overwrites the value.
	 */
	public void setSwiping(boolean value){
		swiping = value;
	}
}
