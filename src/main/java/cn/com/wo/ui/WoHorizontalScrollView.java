/*
 * Horizontal scroll view that snaps its content between two pages, the first and second child of
 * its single content layout. onMeasure records the left edge of each content child that has a
 * nonzero width, and the snap helpers scroll to the first or second recorded edge. On up or
 * cancel, a release faster than a density-scaled threshold picks the page by the sign of the
 * velocity; otherwise the second child's on-screen position against half the display width
 * decides. Horizontal drags shorter than a density-scaled slop are neither intercepted nor
 * handled. Listeners receive every scroll offset and a hide call at the end of each gesture.
 */
package cn.com.wo.ui;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.VelocityTrackerCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

import unnamed.CommonUtils;
import unnamed.PlayerViewFader;
import unnamed.PlayerViewHider;

public class WoHorizontalScrollView extends HorizontalScrollView {
	private final String TAG = WoHorizontalScrollView.class.getSimpleName();
	/**
	 * X of the last down event in view coordinates; move events measure drag distance against it.
	 */
	private int downX;
	/**
	 * -1 means no pointer is tracked; reset to -1 after each up or cancel.
	 */
	private int activePointerId = -1;
	private Context context;
	/**
	 * Created lazily on the first touch event, then recycled and nulled on up or cancel, so each
	 * gesture starts with a fresh tracker.
	 */
	private VelocityTracker velocityTracker;
	/**
	 * Minimum absolute release velocity in pixels per second for a fling, from 400 dp; at density
	 * 2 it is 800.
	 */
	private int flingThreshold;
	private int maxFlingVelocity;
	/**
	 * 50 dp in pixels; at density 2 a drag must exceed 100 px before this view scrolls.
	 */
	private int touchSlop;

	private int childCount = 0;
	private ViewGroup contentView = null;
	/**
	 * Content coordinates of the children's left edges, rebuilt on every measure; entries 0 and 1
	 * are the two snap targets.
	 */
	private ArrayList<Integer> childLeftPositions = new ArrayList<Integer>();
	
	private PlayerViewFader scrollChangeListener;
	private PlayerViewHider touchUpListener;

	
	public WoHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initConfig(context);
	}
	
	public WoHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initConfig(context);
	}
	
	public WoHorizontalScrollView(Context context) {
		super(context);
		initConfig(context);
	}


	/**
	 * Every constructor calls this, so thresholds exist before any touch event; the (int) casts
	 * truncate, e.g. density 1.5 gives a threshold of 600 and a slop of 75.
	 */
	private void initConfig(Context ccx){
		context = ccx;
		final ViewConfiguration vc = ViewConfiguration.get(context);
		final float density = ccx.getResources().getDisplayMetrics().density;
		
		ViewConfigurationCompat.getScaledPagingTouchSlop(vc);

		flingThreshold = (int) (400.0f*density);
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		touchSlop = (int) (50.0f*density);
	}
	
	/**
	 * Does nothing until a measure has recorded at least one edge.
	 */
	private void scrollToFirstPage(){
    	if(childLeftPositions != null && childLeftPositions.size() > 0){
    		if(childLeftPositions.get(0) != null)
    			smoothScrollTo(childLeftPositions.get(0), 0);
    	}
    }
	
	/**
	 * Needs two recorded edges; with fewer, the view stays where it is.
	 */
	private void scrollToSecondPage(){
    	if(childLeftPositions != null && childLeftPositions.size() >= 2){
    		if(childLeftPositions.get(1) != null)
    			smoothScrollTo(childLeftPositions.get(1), 0);
    	}
    }
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
          case MotionEvent.ACTION_DOWN: {
        	    downX = (int) ev.getX();
        	    activePointerId = MotionEventCompat.getPointerId(ev, 0);

        	  break;
          }
          case MotionEvent.ACTION_MOVE: {
              final float events = ev.getX() - downX;
              // Returning false keeps drags under touchSlop in either direction with the children;
              // longer drags are left to HorizontalScrollView's own decision.
              if(Math.abs(events) < touchSlop){
            	  return false;
              }
            	  
          }
          break;
        }
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// getWidth and getLeft come from the last layout, so on a measure before any layout the
		// children have zero width and no edges are recorded.
		if(childLeftPositions != null){
			childLeftPositions.clear();
			// The single child must be a ViewGroup, or this cast throws.
			contentView = (ViewGroup) getChildAt(0);
			if(contentView != null){
				childCount = contentView.getChildCount();
				
				for(int i = 0 ; i < childCount ; i++){
					if(contentView.getChildAt(i).getWidth() > 0)
						childLeftPositions.add(contentView.getChildAt(i).getLeft());
				}
			}
		}
	}

	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The listener gets the new horizontal offset before the superclass handles the change.
		if(scrollChangeListener != null)
			scrollChangeListener.onScrolled(l);
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
		velocityTracker.addMovement(ev);
		postInvalidateOnAnimation();

		// Masking removes the pointer-index bits so multi-touch actions still match these cases.
		switch (action & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN: {

            downX = (int) ev.getX();
            activePointerId = MotionEventCompat.getPointerId(ev, 0);
            break;
        }

        case MotionEvent.ACTION_MOVE: {
        	final float events = ev.getX() - downX;
            // Short drags are not passed to the superclass, so the content does not follow them.
            if(Math.abs(events) < touchSlop){
          	  return false;
            }

        }
        break;

        // Cancel takes the same path as up, so an aborted gesture still snaps to a page.
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP: {
           	int maximumVelocity = 0;
        	activePointerId = MotionEventCompat.getPointerId(ev, 0);

            int scrollPedestal = 0;
            int swipePedestal = 0;
            int xVelocity = 0;
			int[] lasLocation = new int[2];

            maximumVelocity = maxFlingVelocity;
            final VelocityTracker velocityTracker = this.velocityTracker;
            // Units of 1000 give pixels per second, capped at maxFlingVelocity.
            velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
            xVelocity = (int) VelocityTrackerCompat.getXVelocity(velocityTracker, activePointerId);
            // Released here, before either return below, so the next event obtains a new tracker.
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        
            // The half of this width is the center line; e.g. width 1080 gives 540, so a second
            // child whose left is at 400 snaps to page two and one at 700 snaps back to page one.
            scrollPedestal = CommonUtils.getDisplayWidth();
            swipePedestal = getScrollX();
            MotionEventCompat.getX(ev, MotionEventCompat.findPointerIndex(ev, activePointerId));
            
            ViewGroup firstLayout = (ViewGroup)getChildAt(0);
            // Window coordinates of the second content child; the content layout needs at least
            // two children here.
            firstLayout.getChildAt(1).getLocationInWindow(lasLocation);
			Log.i(TAG, "OnTouch:" + xVelocity + " " + swipePedestal + "  " + lasLocation[0] + " " + lasLocation[1]);

            // Called on every up or cancel, before the snap starts.
            if(touchUpListener != null){
				touchUpListener.hide();
            }

            activePointerId = -1;

            // With threshold 800, a velocity of -1200 (finger moving left) goes to page two, +900
            // to page one, and -500 falls to the position test.
            if (Math.abs(xVelocity) > flingThreshold) {

				if(xVelocity < 0){
					scrollToSecondPage();
				}else{
					scrollToFirstPage();
				}
				
            	return true;
            }else{
            	// 第二页左边缘过了屏幕中线则停在第二页
            	if(lasLocation[0] < scrollPedestal/2)
            		scrollToSecondPage();
            	else
            		scrollToFirstPage();
            	// Both branches return true, so HorizontalScrollView never sees the up and does
            	// not start its own fling over the snap.
            	return true;
            }
            
         }
		}
		// Downs and long moves reach HorizontalScrollView so it drags the content.
		return super.onTouchEvent(ev);
	}

	public void setOnWoScrollChangeListen(PlayerViewFader scrollListen){
		scrollChangeListener = scrollListen;
	}
	
	public void setOnWoTouchUpListen(PlayerViewHider touchUpLs){
		touchUpListener = touchUpLs;
	}
}
