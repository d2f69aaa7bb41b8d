package unnamed;

/**
 * Removes one row from the adapter and refreshes the list.
 */
public class ItemRemover {

    public final ItemAdapter adapter;

    public final int position;

    public ItemRemover(ItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void remove() {
        if (ItemAdapter.a(this.adapter) != null) {
            ItemAdapter.a(this.adapter).a();
        }
        this.adapter.f();
        // The item is read before removal so it can still be handed to the adapter once it is out
        // of the list.
        MusicItem item = (MusicItem) this.adapter.items.get(position);
        this.adapter.items.remove(position);
        ItemAdapter adapter = this.adapter;
        this.adapter.a(position, item);
        this.adapter.n = null;
        this.adapter.o = null;
        this.adapter.notifyDataSetChanged();
    }

}
