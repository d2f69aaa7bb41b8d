/*
 * Pull-to-refresh action for the local music list: rescans through chooseController with the
 * scan-dialog flag false, or does nothing without a controller.
 */
package unnamed;

final class LocalMusicRefreshListener implements Action {
  LocalMusicRefreshListener(MusicChooseListView args) {
    owner = args;
  }

  @Override
  public final void execute() {
    if (owner.chooseController != null) {
      owner.chooseController.onRefreshChanged(false);
    }
  }
  private MusicChooseListView owner;
}
