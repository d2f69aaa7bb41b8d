/*
 * Sends a tap on a row's play icon to DynamicListAdapter.togglePlay, using the position captured
 * when the row was bound.
 */
package unnamed;

import android.view.View;

final class DynamicPlayClickListener implements View.OnClickListener {
	private DynamicListAdapter adapter;
	private DynamicViewHolder holder;
	private int position;
	
	DynamicPlayClickListener(DynamicListAdapter adapter, DynamicViewHolder holder,int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		adapter.togglePlay(position);
	}
}
