/*
 * Observer for the horizontal list's adapter; its change and invalidation callbacks just pass on
 * to AdapterDataSetObserver's own handling.
 */
package unnamed;

import cn.com.wo.hlz.view.AbsHorizontalListView;

public final class ViewDataObserver extends AdapterDataSetObserver {
    public ViewDataObserver(AbsHorizontalListView absHorizontalListView) {
        super(absHorizontalListView);
    }

    public final void onChanged() {
        super.onChanged();
    }

    public final void onInvalidated() {
        super.onInvalidated();
    }
}
