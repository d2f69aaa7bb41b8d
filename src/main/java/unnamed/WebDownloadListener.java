package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.com.wo.activity.BaseViewActivity;

/**
 * Hands a file link that the web page wants to download to the system, which downloads it or
 * opens it in the browser.
 */
public final class WebDownloadListener implements DownloadListener {
    private BaseViewActivity activity;

    public WebDownloadListener(BaseViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
