/*
 * Turns a horizontal fling into a direction code for WoBaseActivity.ignoreInt: 0 when the finger
 * moved right and 1 when it moved left. It returns true only when one of those codes is sent.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.com.wo.activity.WoBaseActivity;

/**
 * 基础手势分析
 */
public final class BaseSwipeGestureListener extends GestureDetector.SimpleOnGestureListener{
	
	 private WoBaseActivity activity;
	 
	 public BaseSwipeGestureListener(WoBaseActivity activity) {
		 this.activity = activity;
	 }
	
	 @Override
	 public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean result = false;
		if (e2 == null || e1 == null){
			return false;
		}
		// A fling needs more than 20 pixels of travel and any nonzero horizontal speed. For
		// example, x going from 100 to 130 gives 30, so 0 is sent.
		if ((e2.getX() - e1.getX()) > 20 && Math.abs(velocityX) > 0) {
			WoBaseActivity.ignoreInt(0);
			result = true;
		} else if ((e1.getX() - e2.getX()) > 20 && Math.abs(velocityX) > 0) {
			WoBaseActivity.ignoreInt(1);
			result = true;
		}
		return result;
	 }
}
