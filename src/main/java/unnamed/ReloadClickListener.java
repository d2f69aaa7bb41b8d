/*
 * Calls the host's loadData on each click and leaves host.loading unchanged, unlike
 * ReloadCallback.
 */
package unnamed;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    private CbrtGroupView host;

    ReloadClickListener(CbrtGroupView host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        host.loadData();
    }
}
