/*
 * Tracks the animation that slides a row open. When it ends, it marks the owner open, records
 * touchPosition as openedPosition and attaches a MenuTouchListener to the left label, and also to
 * the right label in double mode. Any exception there resets the whole list instead. isAnimating
 * is set at start and cleared on end or cancel.
 */
package unnamed;

import com.nineoldandroids.animation.Animator;

final class SwipeOpenAnimatorListener implements Animator.AnimatorListener {

	private SwipeMenuTouchListener owner;
	
	SwipeOpenAnimatorListener(SwipeMenuTouchListener handler) {
		owner = handler;
	}
	
	@Override
	public final void onAnimationEnd(Animator listenerHolder) {
		try {											
			owner.isOpen = true;
			owner.openedPosition = owner.touchPosition;

			owner.leftTextView.setOnTouchListener(new MenuTouchListener(owner));
			if (owner.mode == SwipeMenuTouchListener.MODE_DOUBLE) {
				owner.rightTextView.setOnTouchListener(new MenuTouchListener(owner));
			}

		} catch (Exception e) {
			owner.reset();
		} finally {
			owner.isAnimating = false;
		}
		
	}
	@Override
	public final void onAnimationStart(Animator listenerHolder) {
		owner.isAnimating = true;
	}
	@Override
	public final void onAnimationRepeat(Animator listenerHolder) {
		
	}
	@Override
	public final void onAnimationCancel(Animator listenerHolder) {
		owner.isAnimating = false;
	}

}
