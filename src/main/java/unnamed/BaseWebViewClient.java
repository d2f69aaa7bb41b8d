/*
 * Forwards WebView page events to a BaseViewActivity so that its loading state, loading flag,
 * navigation buttons and shown address follow the page. Page start and page finish each switch the
 * activity's state and then refresh the navigation buttons. A load error stops and clears the
 * view. Every URL that WebView offers for overriding is loaded in the same WebView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.wo.activity.BaseViewActivity;

public final class BaseWebViewClient extends WebViewClient
{

    public BaseWebViewClient(BaseViewActivity activity)
    {
    	super();
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView webview, String url)
    {
    	activity.showRefreshState();
    	activity.setLoading(false);
        activity.updateNavButtons();
        // Only addresses that begin with "http" are passed on, so other schemes leave the last
        // shown URL in place; "https" also matches.
        if (url.startsWith("http"))
        {
        	activity.setPageUrl(url);
        }
    }

    @Override
    public final void onPageStarted(WebView webview, String url, Bitmap bitmap)
    {
    	activity.showLoadingState();
    	activity.setLoading(true);
        activity.updateNavButtons();
        if (url.startsWith("http"))
        {
        	activity.setPageUrl(url);
        }
    }

    @Override
    public final void onReceivedError(WebView webview, int errorCode, String description, String failingUrl)
    {
        // The failed page is stopped and cleared before the failing address is reported, so a
        // half-loaded error page does not stay on screen.
        webview.stopLoading();
        webview.clearView();
        if (failingUrl.startsWith("http"))
        {
            activity.setPageUrl(failingUrl);
        }
    }

    @Override
    public final boolean shouldOverrideKeyEvent(WebView webview, KeyEvent keyevent)
    {
        return super.shouldOverrideKeyEvent(webview, keyevent);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        // Returning true tells WebView that the app has handled the URL itself, because it was
        // just loaded here in the same view.
        webview.loadUrl(url);
        return true;
    }

    private BaseViewActivity activity;
    
}
