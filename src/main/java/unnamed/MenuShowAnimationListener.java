package unnamed;

import com.nineoldandroids.animation.Animator;

/**
 * Enables the action buttons once the row has been opened.
 */
final class MenuShowAnimationListener implements Animator.AnimatorListener {
private SwipeMenuTouchListener2 swipeMenu;

	MenuShowAnimationListener(SwipeMenuTouchListener2 swipeMenu) {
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
		// Button touches take effect only after this point. MenuItemTouchListener ignores them
		// while menuOpen is false.
		swipeMenu.menuOpen = true;
		swipeMenu.actionButton1.setOnTouchListener(new MenuItemTouchListener(swipeMenu));
		if (swipeMenu.menuMode == SwipeMenuTouchListener2.MODE_DOUBLE) {
			swipeMenu.actionButton2.setOnTouchListener(new MenuItemTouchListener(swipeMenu));
		}

	}

	@Override
	public void onAnimationCancel(Animator holder) {

	}
}
