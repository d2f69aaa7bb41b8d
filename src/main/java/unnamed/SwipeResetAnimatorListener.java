/*
 * Tracks the animation that slides a row closed. When it ends, it removes every child of
 * itemContainer except the last, which drops the labels inserted at indexes 0 and 1, and marks the
 * owner closed. isAnimating follows start, end and cancel.
 */
package unnamed;

import android.util.Log;
import com.nineoldandroids.animation.Animator;

final class SwipeResetAnimatorListener implements Animator.AnimatorListener {

	private SwipeMenuTouchListener owner;
	
	SwipeResetAnimatorListener(SwipeMenuTouchListener handler) {
		owner = handler;
	}

	@Override
	public final void onAnimationStart(Animator listenerHolder) {
		owner.isAnimating = true;
	}

	@Override
	public final void onAnimationRepeat(Animator listenerHolder) {
		
	}

	@Override
	public final void onAnimationEnd(Animator listenerHolder) {
		
		int count = owner.itemContainer.getChildCount();
		for (int index = 0; index < count - 1; index++) {
			Log.i("ios", "" + owner.itemContainer.getChildAt(index).getClass());
			owner.itemContainer.removeViewAt(0);
		}
		owner.isOpen = false;
		owner.isAnimating = false;
		
	}

	@Override
	public final void onAnimationCancel(Animator listenerHolder) {
		owner.isAnimating = false;
	}

}
