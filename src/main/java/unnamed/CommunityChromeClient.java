/*
 * Shows page-raised JavaScript alert and confirm boxes as the app's own dialogs, built on the
 * owning CommunityView's context. Each dialog's outcome goes back to the page's JsResult through
 * JsAlertCallback or JsConfirmCallback.
 */
package unnamed;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class CommunityChromeClient extends WebChromeClient {
    private CommunityView owner;

    CommunityChromeClient(CommunityView view) {
        this.owner = view;
    }

    /**
     * Returning true tells WebView that the alert is handled here. The page script resumes when
     * JsAlertCallback confirms the JsResult.
     */
    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        TipDialog dialog = new TipDialog(this.owner.context);
        dialog.setContentText("提示");
        dialog.setMainText(message);
        dialog.setCallback(new JsAlertCallback(this, result));
        TipDialog.reset();
        dialog.setCancelable(false);
        dialog.show();
        return true;
    }

    /**
     * The dialog's confirm and cancel map to JsResult.confirm and cancel, so the script's
     * confirm() call yields true or false.
     */
    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        ConfirmDialog dialog = new ConfirmDialog(this.owner.context);
        dialog.setTitle("提示");
        dialog.setMessageText(message);
        dialog.setPositiveText("确定");
        dialog.setListener(new JsConfirmCallback(this, result));
        dialog.applyCancelBehavior();
        dialog.setCancelable(false);
        dialog.show();
        return true;
    }
}
