/*
 * Closes the MyFavView's host activity on click with result code 50001; its context must be an
 * Activity or the casts throw.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

final class CloseClickListener2 implements View.OnClickListener
{
  private MyFavView favView;
  
  CloseClickListener2(MyFavView favView)
  {
    this.favView = favView;
  }

  
  @Override
  public final void onClick(View v)
  {
    ((Activity)this.favView.context).setResult(50001);
    ((Activity)this.favView.context).finish();
  }
}
