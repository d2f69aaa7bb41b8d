/*
 * Base list adapter whose item list may be null: counts and lookups treat null as empty, and every
 * mutator calls notifyDataSetChanged. getView returns null here, so subclasses must supply the
 * rows.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter extends BaseAdapter {
    public List items = null;

    public final List getItems() {
        return this.items;
    }

    /**
     * Positions at or beyond the size are ignored, though the list is still refreshed.
     */
    public final void removeItem(int position) {
        if ((this.items != null) && (this.items.size() > position)) {
            this.items.remove(position);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the existing list. The first call creates a list with room for the new items plus
     * 5; for example, 10 items gives capacity 15.
     */
    public final void addItems(List newItems) {
        if (this.items == null) {
            int i;
            if (newItems == null) {
                i = 0;
            } else {
                i = newItems.size();
            }
            this.items = new ArrayList(i + 5);
        }
        if (newItems != null) {
            this.items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (this.items != null) {
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    /**
     * With a list present, an out-of-range position throws from List.get.
     */
    public Object getItem(int position) {
        if (this.items == null) {
            return null;
        }
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Keeps the caller's list itself, so removeItem and addItems change that same list.
     */
    public void setItems(List newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }
}
