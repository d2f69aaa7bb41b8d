/*
 * Footer action for the local music list: asks chooseController to rescan with true, which becomes
 * the activity's scan-dialog flag. Does nothing while no controller is set.
 */
package unnamed;

import android.view.View;

final class LocalMusicClickListener implements View.OnClickListener {
  LocalMusicClickListener(MusicChooseListView args) {
    owner = args;
  }

  @Override
  public final void onClick(View view) {
    if (owner.chooseController != null) {
      owner.chooseController.onRefreshChanged(true);
    }
  }
  private MusicChooseListView owner;
}
