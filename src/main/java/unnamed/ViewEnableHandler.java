/*
 * Handler that re-enables the view it was built with on any message; the listener argument is not
 * kept.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ViewEnableHandler extends Handler {
	private View targetView;

	ViewEnableHandler(PlayerControlClickListener listener, View view) {
		this.targetView = view;
	}

	public final void handleMessage(Message msg) {
		this.targetView.setEnabled(true);
	}
}
