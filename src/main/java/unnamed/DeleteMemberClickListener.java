/*
 * Click listener for a member row's delete icon; it keeps the row position and asks
 * RingerMemberAdapter to show the delete confirmation for it.
 */
package unnamed;

import android.view.View;

final class DeleteMemberClickListener implements View.OnClickListener {
    private RingerMemberAdapter adapter;
    private int position;

    DeleteMemberClickListener(RingerMemberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.showDeleteConfirm(this.position);
    }
}
