/*
 * Reloads all three grids when the status footer's reload control is clicked; refreshing is left
 * unchanged.
 */
package unnamed;

import android.view.View;

final class RetryClickListener2 implements View.OnClickListener {
	private SongMenuPage panel;

	RetryClickListener2(SongMenuPage panel) {
		this.panel = panel;
	}


	@Override
	public void onClick(View v) {
		panel.loadGrids();
	}
}
