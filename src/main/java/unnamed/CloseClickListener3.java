/*
 * Handles the page state's action button: it finishes the hosting activity with result code 50001,
 * so the view's context must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

final class CloseClickListener3 implements View.OnClickListener {
  private MyMusicBoxView outer;

  CloseClickListener3(MyMusicBoxView parent) {
    outer = parent;
  }
  
  @Override
  public final void onClick(View v) {
    ((Activity) outer.context).setResult(50001);
    ((Activity) outer.context).finish();
  }
}
