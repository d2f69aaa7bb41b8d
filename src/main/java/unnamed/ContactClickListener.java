package unnamed;

import android.view.View;

final class ContactClickListener implements View.OnClickListener {
    private ContactAdapter adapter;
    private int position;
    private ContactViewHolder holder;

    ContactClickListener(ContactAdapter paramContactAdapter, int paramInt, ContactViewHolder paramContactViewHolder) {
        this.adapter = paramContactAdapter;
        this.position = paramInt;
        this.holder = paramContactViewHolder;
    }

    /**
     * Toggles the contact in the activity's selection and updates only the icon, with no
     * notifyDataSetChanged. The contact is looked up in items at click time.
     */
    public final void onClick(View paramView) {
        ContactInfo info = (ContactInfo) this.adapter.items.get(this.position);
        boolean isSelect = this.adapter.activity.isSelected(info);
        if (isSelect) {
            this.adapter.activity.removeSelected(info);
        } else {
            this.adapter.activity.addSelected(info);
        }
        isSelect = !isSelect;
        ContactAdapter.setCheckBackground(this.holder.checkIcon, isSelect);
    }
}
