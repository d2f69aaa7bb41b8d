/*
 * Footer reload click for RadioPage that calls startLoading unless the click counts as a double
 * click.
 */
package unnamed;

import android.view.View;

final class ReloadClickListener2 implements View.OnClickListener {

	private RadioPage page;

	ReloadClickListener2(RadioPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		if (!ViewUtils.isDoubleClick()) {
			page.startLoading();
		}
	}
}
