/*
 * Builds the exit prompt from an inflated layout whose ok, cancel and hide buttons share one click
 * listener, which passes choices on to the listener field. The CommonDialog around it is created
 * lazily by ensureDialog. That call must come before show, because show does nothing while the
 * dialog is null. The skin is applied in the constructor and again on every show, so the touchable
 * views follow the current theme.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.iflytek.womusicclient.R;

public final class ExitDialog {
    CommonDialog dialog = null;
    public ExitDialogListener listener = null;
    Button cancelButton = null;
    private View.OnClickListener clickListener = new ExitDialogClickListener(this);
    private View contentView = null;
    private Context context = null;
    private LayoutInflater inflater = null;
    Button hideButton = null;
    Button okButton = null;
    int selection = -1;

    public ExitDialog(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.contentView = this.inflater.inflate(R.layout.v4_dlg_exit, null);
        this.okButton = (Button) this.contentView.findViewById(R.id.ok);
        this.cancelButton = (Button) this.contentView.findViewById(R.id.cancel);
        this.hideButton = (Button) this.contentView.findViewById(R.id.hide);
        this.contentView.findViewById(R.id.title);
        this.contentView.findViewById(R.id.content);
        this.okButton.setOnClickListener(this.clickListener);
        this.cancelButton.setOnClickListener(this.clickListener);
        this.hideButton.setOnClickListener(this.clickListener);
        applySkin();
    }

    private void applySkin() {
        SkinManager.getInstance(this.context).applySkinToTouchables(this.contentView);
    }

    /**
     * Only the first call creates and configures the dialog; later calls leave it as it is.
     */
    public final void ensureDialog() {
        if (this.dialog == null) {
            this.dialog = new CommonDialog(this.context);
            this.dialog.setTitle("沃音乐");
            // 8 is the value of View.GONE. The body layout supplies its own buttons.
            this.dialog.setBottomVisibility(8);
            this.dialog.setBodyView(this.contentView);
            // A touch outside the dialog closes it without going through any button.
            this.dialog.setCanceledOnTouchOutside(true);
        }
    }

    public final void show() {
        applySkin();
        // The isShowing check lets repeated calls go through without showing the dialog twice.
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
        }
    }
}
