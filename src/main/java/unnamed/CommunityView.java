/*
 * Drives an in-app web page panel. The constructor wires a WebView to its back, forward and
 * reload/stop buttons and configures the view. It then loads either the plain login address or,
 * for a logged-in user, an address that buildLoginUrl builds from the user's msisdn.
 * CommunityWebViewClient and CommunityChromeClient receive this object and write its
 * package-visible state (loading, currentUrl, clearHistoryOnFinish) as pages start, finish or
 * fail, and they call the button-update methods. onClick reads that same state, so its choice
 * between reload and stop depends on the client having set loading.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.womusicclient.R;

public final class CommunityView implements View.OnClickListener {
    public String homeUrl;
    /**
     * Also compared against each finished URL; a match disables both navigation buttons.
     */
    public String loginUrl = "http://portal.example/sguser/ssologin.do";
    /**
     * Target of the reload button. It stays empty until the client records a page address starting
     * with http, so a reload before that loads an empty string.
     */
    String currentUrl = "";
    /**
     * True between onPageStarted and onPageFinished or onReceivedError. It decides whether the
     * reload button stops or reloads, and whether back and forward first stop the current load.
     */
    boolean loading = false;
    /**
     * One-shot flag. While it is set, starting pages keep navigation disabled, and the next
     * finished or failed page clears the WebView history and resets the flag to false.
     */
    public boolean clearHistoryOnFinish = false;
    /**
     * Set to UNLOAD_INIT when the plain login page is loaded and to LOAD_INIT when the msisdn
     * login address is loaded.
     */
    public LoadState loadStatus;
    public Context context;
    public View rootView;
    public WebView webView;
    ImageView reloadButton;
    private ImageView backButton;
    private ImageView nextButton;
    private LinearLayout backLayout;
    private LinearLayout nextLayout;

    public CommunityView(Context context, View rootView) {
        this.loadStatus = LoadState.UNLOAD_INIT;
        this.context = context;
        this.rootView = rootView;
        this.webView = (WebView)this.rootView.findViewById(R.id.v41_community_web_content);
        this.backButton = (ImageView)this.rootView.findViewById(R.id.v41_community_back_img);
        this.nextButton = (ImageView)this.rootView.findViewById(R.id.v41_community_next_img);
        this.reloadButton = (ImageView)this.rootView.findViewById(R.id.v41_community_reflesh_or_stop_img);
        this.backLayout = (LinearLayout)this.rootView.findViewById(R.id.v41_community_back);
        this.nextLayout = (LinearLayout)this.rootView.findViewById(R.id.v41_community_next);
        this.backLayout.setOnClickListener(this);
        this.nextLayout.setOnClickListener(this);
        this.reloadButton.setOnClickListener(this);
        // Every page is fetched from the network instead of the WebView cache.
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.webView.getSettings().setBlockNetworkImage(false);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        // Scrollbar style 0 is the platform's inside-overlay style.
        this.webView.setScrollBarStyle(0);
        // Both clients are installed before the first loadUrl below, so the initial page already
        // drives the buttons and the dialogs.
        this.webView.setWebViewClient(new CommunityWebViewClient(this));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.enablePlugins();
        this.enableHardwareLayer();
        this.webView.setWebChromeClient(new CommunityChromeClient(this));
        // The logged-in branch needs UserSession.getCurrentUser() to return a user, because its
        // msisdn is read directly.
        if(!UserSession.isLoggedIn()) {
            this.loadStatus = LoadState.UNLOAD_INIT;
            this.webView.loadUrl(this.loginUrl);
        } else {
            this.loadStatus = LoadState.LOAD_INIT;
            String url = buildLoginUrl(UserSession.getCurrentUser().getMsisdn());
            this.webView.loadUrl(url);
        }

        // Gives the buttons their initial look from the WebView's current back and forward
        // history.
        this.updateNavButtons();
    }

    /**
     * When isCucc is false the result is the fixed portal root, which onPageFinished treats as a
     * start page and disables navigation for. Otherwise it is the single-sign-on address with
     * msisdn and validatecode query parameters, where validatecode is the MD5 hex of the
     * DES-encrypted msisdn. The msisdn itself is appended exactly as given.
     */
    public static String buildLoginUrl(String msisdn) {
        String url = "";
        if(!UserSession.isCucc()) {
            url = "http://portal.example/";
        } else {
            String code = CommonUtils.md5Hex(CommonUtils.desEncrypt(msisdn));
            StringBuffer buffer = new StringBuffer();
            buffer.append("http://portal.example/sguser/ssologin.do").append("?msisdn=").append(msisdn).append("&validatecode=").append(code);
            url = buffer.toString();
        }

        return url;
    }

    /**
     * Disabled means a pressed-style background, a non-clickable layout and an invisible icon.
     * INVISIBLE keeps the icon's space, so the bar layout does not shift.
     */
    void updateBackButton(boolean shouldEnable) {
        if(shouldEnable) {
            backButton.setBackgroundResource(R.drawable.v41_btn_back);
            backLayout.setClickable(true);
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setBackgroundResource(R.drawable.v41_btn_back_pressed);
            backLayout.setClickable(false);
            backButton.setVisibility(View.INVISIBLE);
        }

    }

    final void updateNavButtons() {
        updateBackButton(webView.canGoBack());
        updateNextButton(webView.canGoForward());
    }

    /**
     * Unlike updateBackButton, this keeps the forward icon visible when disabled and only changes
     * its background and clickability.
     */
    final void updateNextButton(boolean shouldEnable) {
        if(shouldEnable) {
            nextButton.setBackgroundResource(R.drawable.v41_arrow_right);
            nextLayout.setClickable(true);
        } else {
            nextButton.setBackgroundResource(R.drawable.v41_arrow_right_pressed);
            nextLayout.setClickable(false);
        }

    }

    /**
     * setPluginState exists from API 8, hence the version check. Any exception is ignored, so the
     * panel still opens.
     */
    @TargetApi(8)
    private void enablePlugins() {
        if(Build.VERSION.SDK_INT >= 8) {
            try {
                this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Layer type 1 is the platform's software layer type. It is applied from API 11, where
     * setLayerType appears, and any exception is ignored.
     */
    @TargetApi(11)
    private void enableHardwareLayer() {
        if(Build.VERSION.SDK_INT >= 11) {
            try {
                this.webView.setLayerType(1, null);
            } catch (Exception ignored) {
            }
        }

    }

    public final void hide() {
        this.rootView.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View view) {
        // Back and forward do nothing without history in that direction, and they stop any
        // in-progress load before navigating.
        switch(view.getId()) {
        case R.id.v41_community_back:
            if(this.webView.canGoBack()) {
                if(this.loading) {
                    this.webView.stopLoading();
                }

                this.webView.goBack();
            }
            break;
        case R.id.v41_community_next:
            if(this.webView.canGoForward()) {
                if(this.loading) {
                    this.webView.stopLoading();
                }

                this.webView.goForward();
            }
            break;
        // One button toggles between two roles. onPageStarted sets its icon to cancel and finish
        // or error set it back to refresh, matching this branch on loading.
        case R.id.v41_community_reflesh_or_stop_img:
            if(this.loading) {
                this.webView.stopLoading();
            } else {
                this.webView.loadUrl(this.currentUrl);
            }
            break;
        }

    }
}
