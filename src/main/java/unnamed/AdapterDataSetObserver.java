/*
 * Keeps an adapter view's counts and selection in step with its adapter: invalidation clears them
 * and may save state, and the next change either restores that state or records a sync point, then
 * both request layout.
 */
package unnamed;

import android.database.DataSetObserver;
import android.os.Parcelable;

import cn.com.wo.hlz.view.AdapterView;

public class AdapterDataSetObserver extends DataSetObserver {
	private AdapterView adapterView;
	/**
	 * State saved when the data was invalidated, restored on the next change.
	 */
	private Parcelable savedState = null;

	AdapterDataSetObserver(AdapterView adapterView) {
		super();
		this.adapterView = adapterView;
	}

	/**
	 * Forgets the saved state.
	 */
	public final void clearSavedState() {
		savedState = null;
	}

	@Override
	public void onChanged() {
		adapterView.dataChanged = true;
		adapterView.oldItemCount = adapterView.itemCount;
		adapterView.itemCount = adapterView.getAdapter().getCount();
		// Restores only across an empty-to-filled change, e.g. onInvalidated zeroed the count,
		// then onChanged reads 5 items; the saved state is dropped after one use.
		if ((adapterView.getAdapter().hasStableIds()) && (savedState != null)
				&& (adapterView.oldItemCount == 0) && (adapterView.itemCount > 0)) {
			AdapterView.restoreState(adapterView, savedState);
			savedState = null;
		} else {
			adapterView.rememberSyncState();
		}
		adapterView.checkFocus();
		adapterView.requestLayout();
	}

	@Override
	public void onInvalidated() {
		adapterView.dataChanged = true;
		if (adapterView.getAdapter().hasStableIds())
			savedState = AdapterView.saveState(adapterView);
		adapterView.oldItemCount = adapterView.itemCount;
		adapterView.itemCount = 0;
		adapterView.selectedPosition = -1;
		// Both row ids are cleared to Long.MIN_VALUE and both positions to -1.
		adapterView.selectedRowId = -9223372036854775808L;
		adapterView.nextSelectedPosition = -1;
		adapterView.nextSelectedRowId = -9223372036854775808L;
		adapterView.needSync = false;
		adapterView.checkFocus();
		adapterView.requestLayout();
	}
}
