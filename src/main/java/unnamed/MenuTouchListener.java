/*
 * Handles touches on the two buttons (text1 and text2) revealed in a swiped list row, and acts
 * only when the touched row is the open one. A down event sets a pressed background, and a move or
 * up event restores the normal one. An up on text1 either animates the row's removal in delete
 * mode or reports onSwipeRight. An up on text2 reports onSwipeLeft. The row position is looked up
 * from the button's parent row on every event.
 */
package unnamed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class MenuTouchListener implements View.OnTouchListener {
    /**
     * 滑动菜单管理器引用
     * Reference to the swipe menu manager
     */
    private SwipeMenuTouchListener swipeMenu;
    
    /**
     * 构造函数，初始化滑动菜单引用
     * Constructor that initializes the swipe menu reference
     *
     * @param swipeMenuListener 滑动菜单管理器实例
     */
    MenuTouchListener(SwipeMenuTouchListener swipeMenuListener) {
        swipeMenu = swipeMenuListener;
    }
    
    /**
     * 触摸事件处理回调方法
     * 处理手指按下、抬起和移动等事件，控制菜单按钮的背景和操作
     *
     * @param view 被触摸的视图
     * @param event 触摸事件对象
     * @return 是否消费该事件
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        try {
            // If the parent row's position cannot be found and the lookup throws, the event is not
            // consumed and no state changes.
            swipeMenu.touchPosition = swipeMenu.listView.getPositionForView((View)view.getParent());
        } catch (Exception e) {
            return false;
        } // end of catch

        // Masking with 255 keeps only the action code and drops the pointer-index bits; the values
        // 0, 1 and 2 are down, up and move.
        switch (event.getAction() & 255) {
            case 0: { // 按下事件 down
                // New presses are ignored while a dismiss animation is running.
                if (SwipeMenuTouchListener.isDismissing(swipeMenu)) {
                    return false;
                }

                // Only the open row's buttons respond. Touches on other rows, or when no menu is
                // open, fall through and return false.
                if (swipeMenu.touchPosition != swipeMenu.openedPosition || !swipeMenu.isOpen) break;

                switch (view.getId()) {
                    case android.R.id.text1: {
                        try {
                            // text1 shows deleteBgRes as its pressed look. A failed resource
                            // change is ignored, so the press is still consumed.
                            view.setBackgroundResource(swipeMenu.deleteBgRes);
                        } catch (Exception ex) {
                        }
                        Log.i("ios", "text1 down");
                        return true;
                    }
                    case android.R.id.text2: {
                        try {
                            view.setBackgroundResource(swipeMenu.pressedBgRes);
                        } catch (Exception ex) {
                        }
                        Log.i("ios", "text2 down");
                        return true;
                    }
                }
                break;
            } // end of down case

            case 1: { // 抬起事件 up

                if (swipeMenu.touchPosition != swipeMenu.openedPosition || !swipeMenu.isOpen) break;

                switch (view.getId()) {
                    case android.R.id.text1: {
                        try {
                            view.setBackgroundResource(swipeMenu.leftBgRes);
                        } catch (Exception ex) {
                        }
                        Log.i("ios", "text1 up");
                        // In delete mode, isOpen is cleared before the animated removal, so
                        // further events for this row fall through. Other modes hand the decision
                        // to the callback. Both paths use openedPosition, not touchPosition.
                        if (swipeMenu.mode == SwipeMenuTouchListener.MODE_DELETE) {
                            swipeMenu.isOpen = false;
                            SwipeMenuTouchListener.performDismiss(swipeMenu, swipeMenu.itemContainer, swipeMenu.openedPosition);
                            
                        } else {
                            swipeMenu.callback.onSwipeRight(swipeMenu.openedPosition);
                        }
                        
                        return true;
                    }
                    case android.R.id.text2: {
                        Log.i("ios", "text2 up");
                        try {
                            view.setBackgroundResource(swipeMenu.rightBgRes);
                        } catch (Exception ex) {
                        }
                        // Reports the open row's position. Both swipe callbacks in this package
                        // leave onSwipeLeft empty.
                        swipeMenu.callback.onSwipeLeft(swipeMenu.openedPosition);
                        return true;
                    }

                }
                break;
            } // end of up case

            case 2: { // 移动事件 move

                if(swipeMenu.touchPosition != swipeMenu.openedPosition || !swipeMenu.isOpen) break;

                switch (view.getId()) {
                    case android.R.id.text1: {
                    	try {
                    		view.setBackgroundResource(swipeMenu.leftBgRes);
						} catch (Exception e) {
						}
                        Log.i("ios", "text1 move");
                        // In delete mode, a move over text1 dismisses the row just as an up does.
                        if (swipeMenu.mode == SwipeMenuTouchListener.MODE_DELETE) {
                            swipeMenu.isOpen = false;
                            SwipeMenuTouchListener.performDismiss(swipeMenu, swipeMenu.itemContainer, swipeMenu.openedPosition);
                        }
                        return true;
                    }
                    case android.R.id.text2: {
                        Log.i("ios", "text2 move");
                    	try {
                    		view.setBackgroundResource(swipeMenu.rightBgRes);
						} catch (Exception e) {
						}
                        // Returning true consumes the move, so it goes no further.
                        return true;
                    }

                }
                break;
            } // end of move case

        }
        // Cancel and other actions, views other than text1 and text2, and rows that are not open
        // all return false.
        return false;
    } // end of onTouch method
} // end of class
