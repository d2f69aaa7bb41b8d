/*
 * Adds to BaseItemAdapter a progress value with a per-item percent derived from it, optional
 * selector drawables loaded from app resources, and delegation of getView to the abstract
 * getItemView. release drops the drawables and the items.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.application.WoApplication;
import com.iflytek.womusicclient.R;

import java.util.List;

public abstract class BaseProgressAdapter extends BaseItemAdapter {
    public int percent = 0;
    protected int progress = 0;
    private Drawable grayDrawable = null;
    private Drawable whiteDrawable = null;

    /**
     * With true, two list selector drawables are loaded; with false both stay null, as in
     * ContactAdapter and DirectoryAdapter.
     */
    public BaseProgressAdapter(boolean loadSelectors) {
        if (loadSelectors) {
            this.grayDrawable = WoApplication.getInstance().getAppResources().getDrawable(R.drawable.list_item_gray_selector);
            this.whiteDrawable = WoApplication.getInstance().getAppResources().getDrawable(R.drawable
                    .list_item_white_selector);
        }
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    public void clearItems() {
        super.clearItems();
    }

    public final int getProgress() {
        return this.progress;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    public final void setPercent(int value) {
        this.percent = value;
    }

    public void setItems(List newItems) {
        super.setItems(newItems);
    }

    /**
     * Clearing each drawable's callback detaches it from any view it was set on; setItems(null)
     * then refreshes the list as empty.
     */
    public void release() {
        if (this.grayDrawable != null) {
            this.grayDrawable.setCallback(null);
            this.grayDrawable = null;
        }
        if (this.whiteDrawable != null) {
            this.whiteDrawable.setCallback(null);
            this.whiteDrawable = null;
        }
        setItems(null);
        this.items = null;
    }

    /**
     * percent becomes progress divided by the item count using integer division; for example, 250
     * over 4 items gives 62. With no items, percent keeps its old value while progress still
     * updates.
     */
    public final void setListHeight(int newProgress) {
        int i = getCount();
        if (i > 0) {
            this.percent = (newProgress / i);
        }
        this.progress = newProgress;
    }
}
