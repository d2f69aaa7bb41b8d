/*
 * Answers a JavaScript confirm by passing the dialog's confirm or cancel to the JsResult, so the
 * page's confirm() returns true or false and the script resumes.
 */
package unnamed;

import android.webkit.JsResult;

final class JsConfirmCallback implements ConfirmCallback {
    private JsResult result;

    JsConfirmCallback(CommunityChromeClient client, JsResult result) {
        this.result = result;
    }

    @Override
    public final void onConfirm() {
        this.result.confirm();
    }

    @Override
    public final void onCancel() {
        this.result.cancel();
    }
}
