/*
 * Gives each action button its pressed look and fires its action while the swipe menu is open.
 * DOWN switches a button to its pressed background, and MOVE restores the normal one. UP restores
 * it too, and on button 1 also calls onPrimaryAction on the shared static handler; on button 2 it
 * only changes the look. Any exception from setting a background is swallowed, leaving the view as
 * it was.
 */
package unnamed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class MenuItemTouchListener implements View.OnTouchListener {
	private SwipeMenuTouchListener2 swipeMenu;

	MenuItemTouchListener(SwipeMenuTouchListener2 swipeMenu) {
		this.swipeMenu = swipeMenu;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Touches are consumed only while menuOpen is true, i.e. while the buttons are open.
		boolean consumed = false;
		// Only DOWN, UP and MOVE are handled; CANCEL and every other action returns false at once.
		switch (MotionEvent.ACTION_MASK & event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (swipeMenu.menuOpen) {
					switch (view.getId()) {
						case android.R.id.text1:
							try {
								view.setBackgroundResource(swipeMenu.button1PressedBackground);
							} catch (Exception ex) {
							}
							Log.i("ios", "text1 down");
							consumed = true;
							break;
						case android.R.id.text2:
							try {
								view.setBackgroundResource(swipeMenu.button2PressedBackground);
							} catch (Exception ex) {
							}
							Log.i("ios", "text2 down");
							consumed = true;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				if (swipeMenu.menuOpen) {
					switch (view.getId()) {
						case android.R.id.text1:
							try {
								view.setBackgroundResource(swipeMenu.button1Background);
							} catch (Exception ex) {
							}
							Log.i("ios", "text1 up");

							SwipeMenuTouchListener2.actionHandler.onPrimaryAction();

							consumed = true;
							break;
						case android.R.id.text2:
							Log.i("ios", "text2 up");
							try {
								view.setBackgroundResource(swipeMenu.button2Background);
							} catch (Exception ex) {
							}
							consumed = true;
							break;
					}
				}
				break;

			// A finger moving over a button restores its normal background but fires nothing,
			// since only UP triggers the action.
			case MotionEvent.ACTION_MOVE:
				if (swipeMenu.menuOpen) {
					switch(view.getId()) {
						case android.R.id.text1:
							try {
								view.setBackgroundResource(swipeMenu.button1Background);
							} catch(Exception ex) {}
							Log.i("ios", "text1 move");
							consumed = true;
							break;
						case android.R.id.text2:
							Log.i("ios", "text2 move");
							try {
								view.setBackgroundResource(swipeMenu.button2Background);
							} catch(Exception ex){}
							consumed = true;
							break;
						default:

					}
				}
				break;
			default:
				return false;
		}
		return consumed;
	}
}
