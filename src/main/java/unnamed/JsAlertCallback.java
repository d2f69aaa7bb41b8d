/*
 * Completes a JavaScript alert's JsResult with confirm for whatever option is selected, letting
 * the waiting page script resume.
 */
package unnamed;

import android.webkit.JsResult;

final class JsAlertCallback implements TipDialogCallback {
    private JsResult result;

    JsAlertCallback(CommunityChromeClient client, JsResult result) {
        this.result = result;
    }

    @Override
    public final void onSelected(int which) {
        this.result.confirm();
    }
}
