/*
 * OK handler of DiyProtocolDialog: dismisses the dialog, then clears the WebView's form data,
 * cache and history and destroys it.
 */
package unnamed;

import android.view.View;

final class ProtocolOkListener implements View.OnClickListener {

	private DiyProtocolDialog owner;

	ProtocolOkListener(DiyProtocolDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void onClick(View view) {
		owner.dialog.dismissIfShowing();

		owner.webView.clearFormData();
		owner.webView.clearView();
		owner.webView.clearDisappearingChildren();
		owner.webView.clearFocus();
		owner.webView.clearCache(true);
		owner.webView.clearMatches();
		owner.webView.clearSslPreferences();
		owner.webView.clearHistory();
		owner.webView.destroyDrawingCache();
		// Must come last, since the WebView cannot be used after destroy, so the dialog's content
		// cannot be shown again.
		owner.webView.destroy();
	}

}
