/*
 * Reload-button handler that runs the music-box request again, ignoring a click that ViewUtils
 * reports as a double click.
 */
package unnamed;

import android.view.View;

final class RefreshClickListener5 implements View.OnClickListener {
  private MyMusicBoxView outer;

  RefreshClickListener5(MyMusicBoxView parent) {
    outer = parent;
  }
  
  @Override
  public final void onClick(View v) {
    if (!ViewUtils.isDoubleClick()) {
      outer.requestRefresh();
    }
  }
}
