/*
 * Routes swipe-menu events from the ordered-box list to MyMusicBoxView: a right swipe opens
 * settings (type 1), a left swipe prompts delete (type 2) and a tap opens details.
 */
package unnamed;

final class SwipeMenuListener implements SwipeMenuCallback {
  private MyMusicBoxView outer;
  SwipeMenuListener(MyMusicBoxView view) {
    outer = view;
  }
  
  @Override
  public final void onSwipeLeft(int position) {
    outer.onMenuAction(position, 2);
  }

  @Override
  public final void onItemClicked(int pos) {
    outer.showBoxDetail(pos);
  }

  @Override
  public final void onSwipeRight(int position) {
    outer.onMenuAction(position, 1);
  }
}
