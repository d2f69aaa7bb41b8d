/*
 * Click handler for the footer's reload button on FriendDynamicPage: clicks that
 * ViewUtils.isDoubleClick flags are dropped, and any other click reruns refresh.
 */
package unnamed;

import android.view.View;

final class FriendDynamicClickListener implements View.OnClickListener
{
  private FriendDynamicPage page;
  
  FriendDynamicClickListener(FriendDynamicPage page)
  {
    this.page = page;
  }

  
  @Override
  public final void onClick(View v)
  {
    if (ViewUtils.isDoubleClick()) {
      return;
    }
    this.page.refresh();
  }
}
