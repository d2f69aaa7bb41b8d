/*
 * Click listener for a group row's edit icon: it captures the group and row position at bind time
 * and opens the adapter's rename dialog prefilled with that group's current name.
 */
package unnamed;

import android.view.View;

import cn.com.wo.http.result.CallerGroupQryResult;

final class EditGroupClickListener implements View.OnClickListener {
    private RingGroupAdapter adapter;
    private CallerGroupQryResult.Group group;
    private int position;

    EditGroupClickListener(RingGroupAdapter adapter, CallerGroupQryResult.Group group, int position) {
        this.adapter = adapter;
        this.group = group;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.showRenameDialog(this.group.getGroupname(), this.position);
    }
}
