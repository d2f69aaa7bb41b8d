/*
 * Row click handler for RingerMemberCheckAdapter: it flips the selected flag of the ItemState at
 * its position and refreshes the list so the check icon redraws.
 */
package unnamed;

import android.view.View;

final class MemberCheckClickListener implements View.OnClickListener {
    private RingerMemberCheckAdapter adapter;
    private int position;

    MemberCheckClickListener(RingerMemberCheckAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ((ItemState) this.adapter.items.get(this.position)).selected = !((ItemState)
                this.adapter.items.get(this.position)).selected;
        this.adapter.notifyDataSetChanged();
    }
}
