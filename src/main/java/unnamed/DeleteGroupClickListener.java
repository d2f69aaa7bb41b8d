/*
 * Click listener bound to one group row; it remembers the row position and asks RingGroupAdapter
 * to show the delete confirmation for it.
 */
package unnamed;

import android.view.View;

final class DeleteGroupClickListener implements View.OnClickListener {
    private RingGroupAdapter adapter;
    private int position;

    DeleteGroupClickListener(RingGroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.showDeleteConfirm(this.position);
    }
}
