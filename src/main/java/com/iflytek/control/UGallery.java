package com.iflytek.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

import cn.com.wo.control.ContainerLayout;

public class UGallery extends Gallery {
	public UGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// scroll by exactly one item instead of flinging
		boolean moveGuideLeft;
        if (e2 != null && e1 != null) {
            // The swipe counts as rightward when the end X exceeds the start X.
            // Missing events default to that branch. 21 and 22 are the D-pad left and right key
            // codes.
            moveGuideLeft = e2.getX() > e1.getX();
        } else {
            moveGuideLeft = true;
        }
		onKeyDown(moveGuideLeft ? 21 : 22, null);
		return true;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction())
        {
        	default:
        		break;
            case MotionEvent.ACTION_DOWN: 
            	// In screen state 0, the parent may not intercept between down and up, so drags
            	// stay with the gallery. The event is always reported as consumed.
            	if (ContainerLayout.screenState == 0) {
    				getParent().requestDisallowInterceptTouchEvent(true);
    			}
            	break;
            case MotionEvent.ACTION_UP:
            	if (ContainerLayout.screenState == 0) {
    				getParent().requestDisallowInterceptTouchEvent(false);
    			}
            	break;
        }
		super.onTouchEvent(event);
		return true;
	}
}
