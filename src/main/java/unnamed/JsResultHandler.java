/*
 * Relays the two buttons of an app dialog to a pending WebView JsResult: onConfirm confirms it and
 * onCancel cancels it, so the page's JavaScript dialog call can return. The class also carries two
 * unrelated static helpers, one encrypting text with Triple-DES and one toggling a view by two
 * UserSession checks.
 */
package unnamed;

import android.view.View;
import android.webkit.JsResult;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class JsResultHandler implements ConfirmCallback {
    private JsResult result;

    JsResultHandler(JsDialogChromeClient jsDialogChromeClient, JsResult result) {
        this.result = result;
    }

    // Triple-DES encrypts the UTF-8 bytes and returns the encoded text without line breaks, or "" on failure
    public static String encrypt(String value) {
        String result = "";
        try {
            // Any exception, including a null value or a key the cipher rejects, is caught and
            // leaves the empty result.
            byte[] key = "YOUR_DESEDE_KEY_24_BYTES".getBytes();
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "DESede");
            cipher.init(1, secretKeySpec);
            result = Base64Codec.encode(cipher.doFinal(value.getBytes("utf-8")));
            if (result != null) {
                result = result.replace("\r\n", "").replace("\n", "");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Visible only when both UserSession checks pass; otherwise GONE, so the view takes no space.
     * A null view is ignored.
     */
    public static void setVisibleIfNetworkAvailable(View view) {
        if (view != null) {
            if (UserSession.isDiyOpen() && UserSession.isCucc()) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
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
