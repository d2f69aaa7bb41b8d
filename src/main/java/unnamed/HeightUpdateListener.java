/*
 * On every frame of a collapse animation, writes the animated integer into the shared layout
 * params' height and reapplies the params to the row view, so the row shrinks frame by frame.
 */
package unnamed;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

final class HeightUpdateListener implements AnimatorUpdateListener {

	private DismissAnimationListener owner;
	
	HeightUpdateListener(DismissAnimationListener handler) {
		owner = handler;
	}
	
	@Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        owner.layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
        
		owner.itemView.setLayoutParams(owner.layoutParams);
		
	}

}
