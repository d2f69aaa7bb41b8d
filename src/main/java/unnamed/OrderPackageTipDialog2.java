/*
 * Holds the view for a package-order tip, with content text, confirm and cancel buttons and a
 * do-not-remind check row, all inflated in the constructor with clicks routed to
 * OrderPackageTipClickListener2. The CommonDialog around it is created only by ensureDialog(), so
 * showDialog() does nothing until that has run. tipEnabled records the check state and picks the
 * check icon's drawable.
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

public final class OrderPackageTipDialog2 {

    CommonDialog dialog = null;

    private LayoutInflater inflater = null;
    private Context context = null;
    private View view = null;
    private TextView contentText = null;
    Button confirmButton;
    Button cancelButton;
    LinearLayout notTipLayout = null;
    TextView checkIcon = null;
    private boolean created = false;
    public TipDialogListener callback = null;
    /**
     * Created with this instance during field initialization, before the constructor body wires it
     * to the buttons and the check row.
     */
    private View.OnClickListener clickListener = new OrderPackageTipClickListener2(this);
    public boolean tipEnabled = true;

    public OrderPackageTipDialog2(Context ctx) {
        this.context = ctx;
        inflater = LayoutInflater.from(this.context);
        view = inflater.inflate(R.layout.v4_dlg_orderpackagetip2, null);
        contentText = (TextView) view.findViewById(R.id.content);
        confirmButton = (Button) view.findViewById(R.id.v4_cbrt_dialog_complete);
        cancelButton = (Button) view.findViewById(R.id.v4_cbrt_dialog_cancel);
        confirmButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        notTipLayout = (LinearLayout) view.findViewById(R.id.notip);
        checkIcon = (TextView) view.findViewById(R.id.check);
        notTipLayout.setOnClickListener(clickListener);
    }

    /**
     * Creates the dialog once; later calls keep the same dialog, title and body.
     */
    public final void ensureDialog() {
        if (dialog == null) {
            dialog = new CommonDialog(context);
            dialog.setBodyView(view);
            dialog.setBottomVisibility(View.GONE);
            dialog.setTitle("温馨提示");
        }
    }

    public final void setContentText(Spanned spanned) {
        if (contentText != null) {
            contentText.setText(spanned);
        }
    }

    public final void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    /**
     * Sets tipEnabled and the icon only, with true showing the checked drawable; no listener is
     * told.
     */
    public final void setNotTipChecked(boolean yes) {
        tipEnabled = yes;
        if (tipEnabled) {
            checkIcon.setBackgroundResource(R.drawable.v4_default_check_bk);
        } else {
            checkIcon.setBackgroundResource(R.drawable.v4_default_uncheck_bk);
        }
    }

    public final void showDialog() {
        // With a null dialog, or one already showing, this does nothing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
