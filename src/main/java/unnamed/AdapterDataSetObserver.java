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
		adapterView.G = true;
		adapterView.M = adapterView.L;
		adapterView.L = adapterView.getAdapter().getCount();
		// The saved state is restored only with stable ids, and only when the count went from zero
		// to above zero. It is then dropped so it is used once.
		if ((adapterView.getAdapter().hasStableIds()) && (savedState != null)
				&& (adapterView.M == 0) && (adapterView.L > 0)) {
			AdapterView.a(adapterView, savedState);
			savedState = null;
		} else {
			adapterView.r();
		}
		adapterView.o();
		adapterView.requestLayout();
	}

	@Override
	public void onInvalidated() {
		adapterView.G = true;
		if (adapterView.getAdapter().hasStableIds())
			savedState = AdapterView.a(adapterView);
		adapterView.M = adapterView.L;
		adapterView.L = 0;
		adapterView.J = -1;
		// This value is Long.MIN_VALUE.
		adapterView.K = -9223372036854775808L;
		adapterView.H = -1;
		adapterView.I = -9223372036854775808L;
		adapterView.C = false;
		adapterView.o();
		adapterView.requestLayout();
	}
}
