/*
 * Pull-to-refresh action: flags SingerSortView as refreshing, then reloads, so SingerLoadCallback
 * takes its refresh path.
 */
package unnamed;

final class SingerRefreshListener implements Action {
  SingerRefreshListener(SingerSortView args) {
    owner = args;
  }

  @Override
  public final void execute() {
    owner.refreshing = true;
    owner.loadData();
  }
  private SingerSortView owner;
}
