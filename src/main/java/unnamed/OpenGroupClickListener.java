/*
 * Click listener for a whole group row; it keeps the row position and asks RingGroupAdapter to
 * open that group's member screen.
 */
package unnamed;

import android.view.View;

final class OpenGroupClickListener implements View.OnClickListener {
    private RingGroupAdapter adapter;
    private int position;

    OpenGroupClickListener(RingGroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.openGroupMembers(this.position);
    }
}
