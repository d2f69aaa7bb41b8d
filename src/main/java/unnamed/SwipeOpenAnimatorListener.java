package unnamed;

final class SwipeOpenAnimatorListener implements ItemEventListener {

	private SwipeMenuTouchListener owner;
	
	SwipeOpenAnimatorListener(SwipeMenuTouchListener handler) {
		owner = handler;
	}
	
	@Override
	public final void onItemChanged(CloneableListenerHolder listenerHolder) {
		// Marks the row open and wires its labels; rightTextView is used only in two-label mode.
		// Any failure resets everything, and isAnimating is cleared either way.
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
	public final void onItemAdded(CloneableListenerHolder listenerHolder) {
		owner.isAnimating = true;
	}
	@Override
	public final void onItemRemoved(CloneableListenerHolder listenerHolder) {
		
	}
	@Override
	public final void onItemSelected(CloneableListenerHolder listenerHolder) {
		owner.isAnimating = false;
	}

}
