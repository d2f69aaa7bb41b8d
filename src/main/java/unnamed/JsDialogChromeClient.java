/*
 * Replaces WebView's JavaScript alert and confirm dialogs with the app's own TipDialog and
 * ConfirmDialog. Each dialog is non-cancelable and gets a callback that holds the page's JsResult.
 */
package unnamed;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.com.wo.activity.BaseViewActivity;

public final class JsDialogChromeClient extends WebChromeClient {
    private BaseViewActivity activity = null;

    public JsDialogChromeClient(BaseViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true tells WebView the dialog is handled. The result must then be confirmed or
     * cancelled by the callback, or the page's script stays blocked.
     */
    public final boolean onJsAlert(WebView view, String url, String message,
                                   JsResult result) {
        TipDialog tipDialog = new TipDialog(this.activity);
        tipDialog.setContentText("提示");
        tipDialog.setMainText(message);
        // The page's JsResult is handed to this callback.
        tipDialog.setCallback(new CommonUtils(this, result));
        TipDialog.reset();
        // Non-cancelable, so the back key cannot close the dialog.
        tipDialog.setCancelable(false);
        tipDialog.show();
        return true;
    }

    /**
     * Follows the same pattern as onJsAlert: JsResultHandler receives the JsResult, and returning
     * true likewise leaves the script waiting on it.
     */
    public final boolean onJsConfirm(WebView view, String url, String message,
                                     JsResult result) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this.activity);
        confirmDialog.setTitle("提示");
        confirmDialog.setMessageText(message);
        confirmDialog.setPositiveText("确定");
        confirmDialog.setListener(new JsResultHandler(this, result));
        confirmDialog.applyCancelBehavior();
        confirmDialog.setCancelable(false);
        confirmDialog.show();
        return true;
    }
}
