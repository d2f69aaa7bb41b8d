/*
 * Removes one item from an adapter's list at a position fixed when this object is built, then
 * redraws the list.
 */
package unnamed;

public class ItemRemover {

    public final ItemAdapter adapter;

    public final int position;

    public ItemRemover(ItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void remove() {
        // The refresh listener is told before the list changes.
        if (ItemAdapter.getRefreshListener(this.adapter) != null) {
            ItemAdapter.getRefreshListener(this.adapter).onAction();
        }
        this.adapter.resetSelection();
        // The item is read before removal so that onItemRemoved receives it together with its old
        // position. The position must still be in range and the item must be a MusicItem.
        MusicItem item = (MusicItem) this.adapter.items.get(position);
        this.adapter.items.remove(position);
        ItemAdapter adapter = this.adapter;
        this.adapter.onItemRemoved(position, item);
        // Both cached views are cleared before notifyDataSetChanged redraws the rows.
        this.adapter.expandedView = null;
        this.adapter.contentView = null;
        this.adapter.notifyDataSetChanged();
    }

}
