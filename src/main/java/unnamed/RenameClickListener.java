/*
 * Click listener for a group row's set icon; it captures the group at bind time and passes its id
 * and name to the adapter's showRenamePopup.
 */
package unnamed;

import android.view.View;

import cn.com.wo.http.result.CallerGroupQryResult;

final class RenameClickListener implements View.OnClickListener {
    private RingGroupAdapter adapter;
    private CallerGroupQryResult.Group group;

    RenameClickListener(RingGroupAdapter adapter, CallerGroupQryResult.Group group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.showRenamePopup(this.group.getGroupid(), this.group.getGroupname());
    }
}
