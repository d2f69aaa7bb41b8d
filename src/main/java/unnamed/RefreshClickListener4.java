/*
 * Footer reload click for MyRecordPanel that re-sends the panel's current ring request through
 * loadData, unless it is a double click.
 */
package unnamed;

import android.view.View;

final class RefreshClickListener4 implements View.OnClickListener {

	private MyRecordPanel myListView;

	RefreshClickListener4(MyRecordPanel myListView) {
		this.myListView = myListView;
	}

	@Override
	public void onClick(View v) {
		if (!ViewUtils.isDoubleClick()) {
			myListView.loadData();
		}
	}
}
