/*
 * Finishes a collapse started by DismissAnimationListener. Each end decrements the owner's
 * pendingCount; once it reaches 0, the pending dismissals are sorted, their positions copied and
 * logged, the list cleared and isAnimating reset.
 */
package unnamed;

import android.util.Log;
import android.widget.ListView;

import java.util.Collections;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class DismissCollapseListener extends AnimatorListenerAdapter {
	
	private DismissAnimationListener owner;
	
	DismissCollapseListener(DismissAnimationListener handler) {
		super();
		owner = handler;
	}

	@Override
	public final void onAnimationEnd(Animator listenerHolder) {
		--owner.owner.pendingCount;
		if (owner.owner.pendingCount == 0) {
			// DismissPosition sorts larger positions first, so the array runs from the highest
			// position to the lowest.
			Collections.sort(owner.owner.pendingDismissals);
			int[] dismissPositions = new int[owner.owner.pendingDismissals.size()];
			for (int i = owner.owner.pendingDismissals.size() - 1; i >= 0; i--) {
				dismissPositions[i] = owner.owner.pendingDismissals.get(i).position;
				Log.d("Dismiss positions....", dismissPositions[i]+"");
			}
            
			SwipeMenuCallback callback = owner.owner.callback;
			ListView listView = owner.owner.listView;
			owner.owner.pendingDismissals.clear();
			owner.owner.isAnimating = false;
			
		}
	}

}
