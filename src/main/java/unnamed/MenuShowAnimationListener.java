package unnamed;

/**
 * Enables the action buttons once the row has been opened.
 */
final class MenuShowAnimationListener implements ItemEventListener {
private SwipeMenuTouchListener2 swipeMenu;

	MenuShowAnimationListener(SwipeMenuTouchListener2 swipeMenu) {
		this.swipeMenu = swipeMenu;
	}

	@Override
	public void onItemAdded(CloneableListenerHolder holder) {

	}

	@Override
	public void onItemRemoved(CloneableListenerHolder holder) {

	}

	@Override
	public void onItemChanged(CloneableListenerHolder holder) {
		// Button touches take effect only after this point. MenuItemTouchListener ignores them
		// while animating is false.
		swipeMenu.animating = true;
		swipeMenu.actionButton1.setOnTouchListener(new MenuItemTouchListener(swipeMenu));
		if (swipeMenu.menuMode == SwipeMenuTouchListener2.MODE_DOUBLE) {
			swipeMenu.actionButton2.setOnTouchListener(new MenuItemTouchListener(swipeMenu));
		}

	}

	@Override
	public void onItemSelected(CloneableListenerHolder holder) {

	}
}
