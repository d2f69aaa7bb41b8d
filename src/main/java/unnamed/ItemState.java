package unnamed;

/**
 * Holds per-item state. Both flags start false; the title and content id start null until set.
 */
public final class ItemState {
    public boolean editing = false;
    public boolean selected = false;

    public String title;
    public String contentId;
}
