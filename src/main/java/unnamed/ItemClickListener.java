package unnamed;

/**
 * A click on the item at a position of a view's own row of items.
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
