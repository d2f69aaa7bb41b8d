/*
 * Click handler for the free-box play area; it starts or pauses the free box through togglePlay.
 */
package unnamed;

import android.view.View;

final class OpenOrderClickListener implements View.OnClickListener {
  private MyMusicBoxView outer;

  OpenOrderClickListener(MyMusicBoxView parent) {
    outer = parent;
  }
  
  @Override
  public final void onClick(View v) {
    outer.togglePlay();
  }
}
