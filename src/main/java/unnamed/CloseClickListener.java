/*
 * Footer action click that sets result code 50001 on the panel's Activity and finishes it; the
 * panel's context must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	private MyRecordPanel panel;

	CloseClickListener(MyRecordPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		((Activity) panel.context).setResult(50001);
		((Activity) panel.context).finish();
	}
}
