package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Collapses a dismissed row: it drops the row's first child, then shrinks the height from
 * startHeight to 0.
 */
final class DismissAnimationListener implements ItemEventListener {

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
	public final void onItemAdded(CloneableListenerHolder listenerHolder) {
		owner.isAnimating = true;
	}
	@Override
	public final void onItemRemoved(CloneableListenerHolder listenerHolder) {
		
	}
	@Override
	public final void onItemChanged(CloneableListenerHolder listenerHolder) {
		((ViewGroup)itemView).removeViewAt(0);

		Log.d("Selected view", itemView.getClass()+"..." + itemView.getId()	+ owner.pendingCount);
		// collapse the item's height to zero
		final ValueAnimator animator = ValueAnimator.ofInt(new int[]{startHeight, 0}).setDuration(owner.animDuration);

		// The listeners and the pending entry are registered before start, so the collapse end
		// always finds this row counted.
		animator.addListener(new DismissCollapseListener(this));
		animator.addUpdateListener(new HeightUpdateListener(this));
		owner.pendingDismissals.add(new DismissPosition(owner, dismissPosition, itemView));
		animator.start();
	}
	@Override
	public final void onItemSelected(CloneableListenerHolder listenerHolder) {
		owner.isAnimating = false;
	}
	
}
