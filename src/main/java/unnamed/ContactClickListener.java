/*
 * On click, toggles one contact's selection in ContactActivity and repaints that row's check to
 * match. The contact is looked up again from the adapter's items at the position captured when the
 * row was bound.
 */
package unnamed;

import android.view.View;

final class ContactClickListener implements View.OnClickListener {
    private ContactAdapter adapter;
    private int position;
    private ContactViewHolder holder;

    ContactClickListener(ContactAdapter contactAdapter, int itemPosition, ContactViewHolder viewHolder) {
        this.adapter = contactAdapter;
        this.position = itemPosition;
        this.holder = viewHolder;
    }

    public final void onClick(View v) {
        ContactInfo info = (ContactInfo) this.adapter.items.get(this.position);
        boolean isSelect = this.adapter.activity.isSelected(info);
        if (isSelect) {
            this.adapter.activity.removeSelected(info);
        } else {
            this.adapter.activity.addSelected(info);
        }
        // After the flip, the value is the new selection; for example, a selected contact is
        // removed and drawn unchecked.
        isSelect = !isSelect;
        ContactAdapter.setCheckBackground(this.holder.checkIcon, isSelect);
    }
}
