/*
 * When run, marks the owner as loading and removes the list's scroll listener before loadData, so
 * scroll events reach no listener meanwhile.
 */
package unnamed;

final class ListScrollEndListener implements Action {

    private CbrtDefaultGroupView owner;

    ListScrollEndListener(CbrtDefaultGroupView view) {
        owner = view;
    }

    @Override
    public final void execute() {
        owner.loading = true;
        owner.listView.setOnScrollListener(null);
        owner.loadData();
    }

}
