/*
 * Keeps CommunityView in step with WebView page events. Starting a page switches the reload button
 * to its cancel icon and sets loading. Finishing or failing switches it back, clears loading and
 * refreshes the back and forward buttons. Each event records an http address as currentUrl for
 * later reloads. The one-shot clearHistoryOnFinish flag is consumed by whichever of finish or
 * error comes first.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.womusicclient.R;

final class CommunityWebViewClient extends WebViewClient {
    private CommunityView owner;

    CommunityWebViewClient(CommunityView view) {
        this.owner = view;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        this.owner.reloadButton.setImageResource(R.drawable.v41_community_reflesh);
        this.owner.loading = false;
        this.owner.updateNavButtons();
        // History is cleared after updateNavButtons has run, so both buttons are then forced off
        // explicitly instead of being read again.
        if(this.owner.clearHistoryOnFinish) {
            view.clearHistory();
            this.owner.clearHistoryOnFinish = false;
            this.owner.updateBackButton(false);
            this.owner.updateNextButton(false);
        }

        // The portal root and the plain login page are treated as start pages, and navigation is
        // disabled there even when history exists.
        if(url.equals("http://portal.example/")) {
            this.owner.updateBackButton(false);
            this.owner.updateNextButton(false);
        }

        if(url.equals(this.owner.loginUrl)) {
            this.owner.updateBackButton(false);
            this.owner.updateNextButton(false);
        }

        // Only addresses starting with http, which includes https, are kept, so schemes such as
        // about: or data: never become the reload target.
        if(url.startsWith("http")) {
            this.owner.currentUrl = url;
        }

    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.owner.reloadButton.setImageResource(R.drawable.v41_community_cancal);
        this.owner.loading = true;
        // While the flag is pending, the buttons stay off during loading, because that history
        // will be cleared when the page finishes.
        if(this.owner.clearHistoryOnFinish) {
            this.owner.updateBackButton(false);
            this.owner.updateNextButton(false);
        }

        if(url.startsWith("http")) {
            this.owner.currentUrl = url;
        }

        Log.i("message", "url:" + url);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.owner.reloadButton.setImageResource(R.drawable.v41_community_reflesh);
        this.owner.loading = false;
        this.owner.updateNavButtons();
        if(this.owner.clearHistoryOnFinish) {
            view.clearHistory();
            this.owner.clearHistoryOnFinish = false;
            this.owner.updateBackButton(false);
            this.owner.updateNextButton(false);
        }

        // The failed load is stopped and the view cleared after the state update. failingUrl still
        // becomes currentUrl, so the reload button retries the page that failed.
        view.stopLoading();
        view.clearView();
        if(failingUrl.startsWith("http")) {
            this.owner.currentUrl = failingUrl;
        }

    }

    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return super.shouldOverrideKeyEvent(view, event);
    }

    /**
     * Issues the load itself for every address, so every link stays in this WebView. Returning
     * true stops WebView from also loading it.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
