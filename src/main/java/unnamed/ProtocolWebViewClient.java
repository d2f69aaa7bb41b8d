/*
 * Keeps link navigation inside the protocol dialog's WebView by loading each clicked URL in the
 * same view and reporting it as handled.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ProtocolWebViewClient extends WebViewClient {

	ProtocolWebViewClient(DiyProtocolDialog dialog) {
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
