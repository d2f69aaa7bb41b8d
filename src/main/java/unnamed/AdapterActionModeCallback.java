/*
 * Bridges the platform action mode to an ActionBarSherlock callback for an adapter view. On
 * creation the native mode is wrapped in an AdapterActionMode built over adapter and stored on
 * adapterView; the other callbacks then fetch that stored wrapper, and item clicks are mapped
 * through the wrapper's menu, so onCreateActionMode must run before them.
 */
package unnamed;

import android.annotation.TargetApi;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import cn.com.wo.hlz.view.AdapterView;

/**
 * Forwards native action mode callbacks to an ActionBarSherlock callback, passing the mode from
 * AdapterView.getActionMode(adapterView) instead of the native mode.
 */
@TargetApi(11)
public final class AdapterActionModeCallback implements ActionMode.Callback {
	private AdapterView adapterView;
	private AdapterView<?> adapter;
	/**
	 * Set only in onCreateActionMode and read by onActionItemClicked, so a click before creation
	 * would find it null.
	 */
	private AdapterActionMode actionMode;
	private final com.actionbarsherlock.view.ActionMode.Callback callback;

	public AdapterActionModeCallback(AdapterView adapterView,
			AdapterView<?> adapter, com.actionbarsherlock.view.ActionMode.Callback callback) {
		this.adapterView = adapterView;
		this.adapter = adapter;
		this.callback = callback;
	}

	@Override
	public final boolean onActionItemClicked(
			ActionMode mode, MenuItem item) {
		// The native item is looked up in the wrapper's MenuWrapper so the callback gets the
		// matching Sherlock item.
		return callback.onActionItemClicked(
				AdapterView.getActionMode(adapterView),
				actionMode.getMenuWrapper().findItem(item));
	}

	@Override
	public final boolean onCreateActionMode(
			ActionMode mode, Menu menu) {
		AdapterView.setActionMode(adapterView, actionMode = new AdapterActionMode(
				adapter, mode));
		return callback.onCreateActionMode(AdapterView.getActionMode(adapterView),
				AdapterView.getActionMode(adapterView).getMenu());
	}

	@Override
	public final void onDestroyActionMode(
			ActionMode mode) {
		callback.onDestroyActionMode(AdapterView.getActionMode(adapterView));
	}

	@Override
	public final boolean onPrepareActionMode(
			ActionMode mode, Menu menu) {
		return callback.onPrepareActionMode(AdapterView.getActionMode(adapterView),
				AdapterView.getActionMode(adapterView).getMenu());
	}
}
