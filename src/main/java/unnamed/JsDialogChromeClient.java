package unnamed;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.com.wo.activity.BaseViewActivity;

/**
 * Replaces WebView's own JavaScript alert and confirm dialogs with the app's dialogs, neither of
 * which can be cancelled.
 */
public final class JsDialogChromeClient extends WebChromeClient {
    private BaseViewActivity activity = null;

    public JsDialogChromeClient(BaseViewActivity paramBaseViewActivity) {
        this.activity = paramBaseViewActivity;
    }

    /**
     * Returning true tells WebView the dialog is handled. paramJsResult must then be confirmed or
     * cancelled by the callback, or the page's script stays blocked.
     */
    public final boolean onJsAlert(WebView paramWebView, String paramString1, String paramString2,
                                   JsResult paramJsResult) {
        TipDialog localTipDialog = new TipDialog(this.activity);
        localTipDialog.setContentText("提示");
        localTipDialog.setMainText(paramString2);
        localTipDialog.setCallback(new CommonUtils(this, paramJsResult));
        TipDialog.reset();
        // Not cancelable, so the back key cannot dismiss the dialog without the JsResult being
        // answered.
        localTipDialog.setCancelable(false);
        localTipDialog.show();
        return true;
    }

    public final boolean onJsConfirm(WebView paramWebView, String paramString1, String paramString2,
                                     JsResult paramJsResult) {
        ConfirmDialog confiDialog = new ConfirmDialog(this.activity);
        confiDialog.setTitle("提示");
        confiDialog.setMessageText(paramString2);
        confiDialog.setPositiveText("确定");
        confiDialog.setListener(new JsResultHandler(this, paramJsResult));
        confiDialog.applyCancelBehavior();
        confiDialog.setCancelable(false);
        confiDialog.show();
        return true;
    }
}
