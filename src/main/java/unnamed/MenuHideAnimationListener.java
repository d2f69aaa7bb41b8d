/*
 * Runs when resetRow's slide-back animation ends, removing the action buttons from the row and
 * marking the menu closed.
 */
package unnamed;

import android.util.Log;
import com.nineoldandroids.animation.Animator;

/**
 * Removes the action buttons once the row has been reset.
 */
final class MenuHideAnimationListener implements Animator.AnimatorListener {
private SwipeMenuTouchListener2 swipeMenu;

	MenuHideAnimationListener(SwipeMenuTouchListener2 swipeMenu) {
		this.swipeMenu = swipeMenu;
	}

	@Override
	public void onAnimationStart(Animator holder) {

	}

	@Override
	public void onAnimationRepeat(Animator holder) {

	}

	@Override
	public void onAnimationEnd(Animator holder) {

		// Buttons are inserted at the front, so removing index 0 repeatedly drops every child but
		// the last. With two buttons and the content view, 3 - 1 = 2 removals leave only the
		// content. A row that was never rendered has one child and loses nothing, and the next
		// touch rebuilds the buttons.
		int childcount = swipeMenu.actionContainer.getChildCount() - 1;
		for(int i=0;i<childcount;i++) {
			Log.i("ios", ""+swipeMenu.actionContainer.getChildAt(i).getClass());
			swipeMenu.actionContainer.removeViewAt(0);
		}
		swipeMenu.menuOpen = false;

	}

	@Override
	public void onAnimationCancel(Animator holder) {

	}
}
