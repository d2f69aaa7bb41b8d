/*
 * Builds a tip dialog from an inflated layout with an ok button, a content text and a tappable
 * no-tip row whose check view mirrors the public checked flag. One shared click listener sends the
 * results to the OrderPackageTipCallback held in listener. The CommonDialog is created in the
 * constructor, but its body, its hidden bottom bar and its outside-touch cancel are set only in
 * ensureDialog. So ensureDialog must run before show to attach the layout. show applies the skin
 * again and shows the dialog only when it is not already showing.
 */
package unnamed;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.womusicclient.R;

public final class OrderPackageTipDialog {
    private TextView contentText = null;
    private View contentView = null;
    private Context context = null;
    /**
     * Starts true. The click listener flips it on each no-tip tap and reads it when ok is pressed.
     */
    public boolean checked = true;
    TextView checkView = null;
    private LinearLayout noTipBgLayout = null;
    public CommonDialog dialog = null;
    LinearLayout noTipLayout = null;
    private View.OnClickListener clickListener = new OrderPackageTipClickListener(this);
    public OrderPackageTipCallback listener = null;
    private LayoutInflater inflater = null;
    Button okButton = null;
    private boolean tipShown = false;

    public OrderPackageTipDialog(Context context2) {
        this.context = context2;
        this.inflater = LayoutInflater.from(this.context);
        this.contentView = this.inflater.inflate(R.layout.v3_dlg_orderpackagetip, null);
        this.okButton = (Button) this.contentView.findViewById(R.id.ok);
        this.contentView.findViewById(R.id.cancel);
        this.dialog = new CommonDialog(this.context);
        this.dialog.setTitle("温馨提示");
        this.contentText = (TextView) this.contentView.findViewById(R.id.content);
        this.noTipLayout = (LinearLayout) this.contentView.findViewById(R.id.notip);
        this.noTipBgLayout = (LinearLayout) this.contentView.findViewById(R.id.notipBg);
        this.checkView = (TextView) this.contentView.findViewById(R.id.check);
        this.okButton.setOnClickListener(this.clickListener);
        this.noTipLayout.setOnClickListener(this.clickListener);
        applySkin();
    }

    private void applySkin() {
        SkinManager.getInstance(this.context).applySkinToTouchables(this.contentView);
        // The no-tip background is skinned on its own, in addition to the touchable views inside
        // the content.
        SkinManager.getInstance(this.context).applySkinToAll(new View[]{this.noTipBgLayout});
    }

    /**
     * Unlike the exit dialog, this sets the body and options on every call, so calling it more
     * than once just applies them again.
     */
    public final void ensureDialog() {
        if (this.dialog == null) {
            this.dialog = new CommonDialog(this.context);
        }
        // 8 is the value of View.GONE. The body layout supplies its own ok button.
        this.dialog.setBottomVisibility(8);
        this.dialog.setBodyView(this.contentView);
        this.dialog.setCanceledOnTouchOutside(true);
    }

    public final void setContent(Spanned spanned) {
        // The null checks make setContent and setOkText do nothing if the view lookup found no
        // view.
        if (this.contentText != null) {
            this.contentText.setText(spanned);
        }
    }

    public final void setOkText(String str) {
        if (this.okButton != null) {
            this.okButton.setText(str);
        }
    }

    /**
     * Updates the flag and the drawable together but does not call the listener, unlike a tap on
     * the row.
     */
    public final void setChecked(boolean z) {
        this.checked = z;
        this.checkView.setBackgroundResource(z ? R.drawable.v4_default_check_bk : R.drawable.v4_default_uncheck_bk);
    }

    public final void show() {
        applySkin();
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
        }
    }
}
