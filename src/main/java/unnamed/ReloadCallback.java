/*
 * Sets host.loading before calling loadData, so the flag is already set when the load starts.
 */
package unnamed;

final class ReloadCallback implements Action {
    private CbrtGroupView host;

    ReloadCallback(CbrtGroupView host) {
        this.host = host;
    }

    @Override
    public final void execute() {
    	host.loading = true;
        host.loadData();
    }
}
