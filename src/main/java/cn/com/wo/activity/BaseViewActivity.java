/*
 * Shows a subject web page in a WebView with back, forward and refresh controls and a top bar back
 * button. onCreate reads a SubjectBanner from the launching intent, picks the URL to load, wires
 * every control to onClick, configures the WebView and loads the page. updateNavButtons derives
 * each control's icon and clickability from the WebView history and the loading flag, so it has to
 * run again after any navigation. startLoading reloads pageUrl, which code outside this class
 * keeps current through setPageUrl and setLoading. onDestroy clears and destroys the WebView and
 * then drops the references.
 */
package cn.com.wo.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.wo.http.result.SubjectBanner;

import com.iflytek.womusicclient.R;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

import unnamed.BaseWebViewClient;
import unnamed.JsDialogChromeClient;
import unnamed.CommonUtils;
import unnamed.SkinManager;
import unnamed.WebDownloadListener;

/**
 * 用于显示专题网页的页面<br>
 */
public class BaseViewActivity extends WoBaseActivity implements View.OnClickListener
{

    /* 控件 */
    private WebView webView;
    /**
     * Image views whose backgrounds show the active, greyed or loading look of each control.
     */
    private ImageView backImage, goonImage, refreshImage;
    /**
     * Clickable containers around the images; onClick tells them apart by comparing references.
     */
    private LinearLayout backLayout, goonLayout, refreshLayout;

	
	private String subjectName; //专题名
	private String url; //连接地址

    // 当前网页地址
    private String pageUrl = "";

    // 页面是否处于load状态
    private boolean loading = false;

    /**
     * Public so code outside this class can report the load state; updateNavButtons reads the flag
     * to choose between the loading and the refresh look.
     */
    public void setLoading(boolean loading)
    {
        this.loading = loading;
    }

    /**
     * 修改网页url
     * 
     * @param newPageUrl
     *            新的网页url
     */
    public void setPageUrl(String newPageUrl)
    {
        // The stored value is what the refresh control reloads, not the URL chosen in onCreate.
        pageUrl = newPageUrl;
    }

    /**
     * 点击刷新按钮时执行，加载网页
     */
    private synchronized void startLoading()
    {
        // The flag is set before loadUrl, so an updateNavButtons call during the load keeps the
        // loading icon instead of re-enabling refresh.
        loading = true;
        refreshImage.setBackgroundResource(R.drawable.loading);
        webView.loadUrl(pageUrl);
    }
    
    /**
     * 设置为刷新状态
     */
    public void showLoadingState()
    {
    	refreshImage.setBackgroundResource(R.drawable.loading);
    	// Making the container unclickable blocks further refresh taps until showRefreshState runs
    	// again.
    	refreshLayout.setClickable(false);
    }
    
    /**
     * 设置刷新按钮状态
     * 
     */
    public void showRefreshState()
    {
        refreshImage.setBackgroundResource(R.drawable.refresh);
        refreshLayout.setClickable(true);
        // Registering the listener again also makes the view clickable, as Android's View does for
        // any view given a click listener.
        refreshLayout.setOnClickListener(this);
    }

    /**
     * 用于更新 前进 后退 loading refresh按钮的样式和状态<br>
     * 
     */
    public void updateNavButtons()
    {
        // 后退按钮设置
        if (webView.canGoBack())
        {
            // With history behind the current page, the back control gets the active icon and
            // accepts taps; otherwise it is greyed and ignores taps. The forward control below
            // follows the same rule.
            backImage.setBackgroundResource(R.drawable.forward);
            backLayout.setClickable(true);
        }
        else
        {
            backImage.setBackgroundResource(R.drawable.forward_grey);
            backLayout.setClickable(false);
        }

        // 前进按钮设置
        if (webView.canGoForward())
        {
            goonImage.setBackgroundResource(R.drawable.next);
            goonLayout.setClickable(true);
        }
        else
        {
            goonImage.setBackgroundResource(R.drawable.next_grey);
            goonLayout.setClickable(false);
        }

        // 刷新按钮的样式
        if (loading)
        {
            // The refresh control mirrors the loading flag, so a flag left true keeps it disabled.
            showLoadingState();
        }
        else
        {
            showRefreshState();
        }
    }

    /**
     * Plugin support is turned on only from API level 8; any exception is ignored so page setup
     * carries on.
     */
    @TargetApi(8)
    private void enablePlugins()
    {
        if (Build.VERSION.SDK_INT >= 8)
        {
            try
            {
                webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            }
            catch (Exception e)
            {
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // Back and forward check the history first, so a tap at either end does nothing, then
        // refresh the buttons because the history position may have changed.
        if (v == backLayout)
        {
            if (webView.canGoBack())
            {
                webView.goBack();
            }
            updateNavButtons();
        }
        else if (v == goonLayout)
        {
            if (webView.canGoForward())
            {
                webView.goForward();
            }
            updateNavButtons();
        }
        else if (v == refreshLayout)
        {
            // Refresh reloads pageUrl, not the URL picked in onCreate.
            startLoading();
        }
        else if (v == backButtonLayout)
        {
        	// The inherited top bar back button closes the page.
        	finish();
        }
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Requested after super.onCreate and before setContentView, because Android refuses window
        // features once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 不显示标题

        setContentView(R.layout.v4_basewebview);
        
        // Runs after the layout is set; titleTextView and backButtonLayout used below are
        // inherited fields.
        initTopBar();

        // Hardware acceleration is requested only on Ice Cream Sandwich and later, and a failure
        // here is swallowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            try
            {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
            catch (Exception e)
            {
            }
        }
        
		final SubjectBanner subjectBanner = CommonUtils.readSubjectBanner(getIntent());
		subjectName = subjectBanner.getSubjectname();
		final String wapoutsideUrl = subjectBanner.getWapoutsideurl();
		final String linkurl = subjectBanner.getLinkurl();
		// linkurl is used only when it is non-blank and begins with "http", which also covers
		// "https"; a blank value or one without that prefix falls back to wapoutsideurl.
		if (CommonUtils.isBlank(linkurl) || !linkurl.startsWith("http"))
		{
			url = wapoutsideUrl;
		}
		else
		{
			url = linkurl;
		}

        /* 获取控件实例 */
        webView = (WebView) findViewById(R.id.luckey_web);
        backImage = (ImageView) findViewById(R.id.backBtn);
        goonImage = (ImageView) findViewById(R.id.goonBtn);
        refreshImage = (ImageView) findViewById(R.id.refleshBtn);

        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        goonLayout = (LinearLayout) findViewById(R.id.goonLayout);
        refreshLayout = (LinearLayout) findViewById(R.id.refleshLayout);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.setDownloadListener(new WebDownloadListener(this));
        titleTextView.setText(subjectName);

        backLayout.setOnClickListener(this);
        goonLayout.setOnClickListener(this);
        refreshLayout.setOnClickListener(this);
        // All four controls share this activity as their listener.
        backButtonLayout.setOnClickListener(this);
        
        String url = this.url;


        // 下载监听
        webView.setDownloadListener(new WebDownloadListener(this));

        HttpHost httpHost = null;
        String reNetworkType = CommonUtils.getNetworkType(this);
        // A proxy host and port are chosen for each of three WAP network type names; any other
        // type leaves httpHost null.
        if (reNetworkType.equals("ctwap")) /** 电信WAP网络 */
        {
            httpHost = new HttpHost("10.0.0.200", 80);
        }
        else if (reNetworkType.equals("cmwap")) /** 移动WAP网络 */
        {
            httpHost = new HttpHost("10.0.0.172", 80);
        }
        else if (reNetworkType.equals("3gwap")) /** 联通WAP网络 */
        {
            httpHost = new HttpHost("10.0.0.172", 9201);
        }
        if (httpHost != null)
        {
            HttpParams params = new BasicHttpParams();
            HttpClient httpclient = new DefaultHttpClient(params);
            httpclient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, httpHost);
        }
        else
        {
            HttpParams params = new BasicHttpParams();
            HttpClient httpclient = new DefaultHttpClient(params);
            httpclient.getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
        }

        // Caching is off, so every load, a refresh included, goes to the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 缓存处理
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH); // 高优先采用高级渲染
        webView.getSettings().setBlockNetworkImage(false); // 加载图片

        // 设置WebViewClient
        webView.setWebViewClient(new BaseWebViewClient(this));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        enablePlugins();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
        {
        }

        // 设置WebChromeClient
        webView.setWebChromeClient(new JsDialogChromeClient(this));

        // 加载指定URL.
        webView.loadUrl(url);

        // 更新导航按钮状态
        updateNavButtons();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// super.onDestroy runs first; the WebView is then cleared of form data, cache, history and
		// SSL choices before destroy, and must not be used after that.
		webView.clearFormData();
		webView.clearView();
		webView.clearDisappearingChildren();
		webView.clearFocus();
		webView.clearCache(true);
		webView.clearMatches();
		webView.clearSslPreferences();
		webView.clearHistory();
		webView.destroyDrawingCache();
		webView.destroy();
		try
		{
			// The WebView database files are deleted by name; a failure is only logged.
			this.deleteDatabase("webview.db");
			this.deleteDatabase("webviewCache.db");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// The fields are nulled after destroy so this activity no longer holds the destroyed
		// WebView.
		webView = null;
		subjectName = null;
		url = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key closes the page outright instead of stepping back through web history,
		// which only the on-screen back control does.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        
        //皮肤逻辑
        final View[] views = new View[]{
        		null,
				backLayout,
				goonLayout,
				backButtonLayout,
				refreshLayout
        };
        // The skin is applied on every resume rather than once in onCreate, so the controls take
        // the current skin each time the page comes to the foreground.
        SkinManager.getInstance(this).applySkinToAll(views);
    }


}
