/*
 * Runs the second stage of removing a list row. When the first animation ends, it drops the row's
 * first child and adds the row's position to the owner's pending dismissals. It then starts a
 * height animation from the row's starting height down to 0. HeightUpdateListener applies each
 * frame's height, and DismissCollapseListener handles the end. The owner's isAnimating is set
 * while the first animation runs and cleared if that animation is cancelled.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

final class DismissAnimationListener implements Animator.AnimatorListener {

	final SwipeMenuTouchListener owner;
    final View itemView;
    private int startHeight;
    final ViewGroup.LayoutParams layoutParams;
    private int dismissPosition;
    
	DismissAnimationListener(SwipeMenuTouchListener handler, View view, int height, ViewGroup.LayoutParams params, int position) {
		super();
		owner = handler;
        itemView = view;
		startHeight = height;
		layoutParams = params;
		dismissPosition = position;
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
		((ViewGroup)itemView).removeViewAt(0);

		Log.d("Selected view", itemView.getClass()+"..." + itemView.getId()	+ owner.pendingCount);
		// collapse the item's height to zero
		final ValueAnimator animator = ValueAnimator.ofInt(new int[]{startHeight, 0}).setDuration(owner.animDuration);

		animator.addListener(new DismissCollapseListener(this));
		animator.addUpdateListener(new HeightUpdateListener(this));
		// The entry is added before the collapse starts, so DismissCollapseListener finds it when
		// it processes the list.
		owner.pendingDismissals.add(new DismissPosition(owner, dismissPosition, itemView));
		animator.start();
	}
	@Override
	public final void onAnimationCancel(Animator listenerHolder) {
		owner.isAnimating = false;
	}
	
}
