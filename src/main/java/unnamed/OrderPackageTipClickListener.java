/*
 * Handles taps in the package tip dialog. Ok closes the dialog and passes the current check state
 * to onConfirm. A tap on the no-tip row flips the checked flag, swaps the check drawable to match
 * and reports the new state through onCheckChanged. Taps that ViewUtils.isDoubleClick flags are
 * ignored.
 */
package unnamed;

import android.view.View;

import com.iflytek.womusicclient.R;

final class OrderPackageTipClickListener implements View.OnClickListener {
    private OrderPackageTipDialog owner;

    OrderPackageTipClickListener(OrderPackageTipDialog orderPackageTipDialog) {
        this.owner = orderPackageTipDialog;
    }

    public final void onClick(View view) {
        if (!ViewUtils.isDoubleClick()) {
            if (view == this.owner.okButton) {
                this.owner.dialog.dismiss();
                if (this.owner.listener != null) {
                    this.owner.listener.onConfirm(this.owner.checked);
                }
            } else if (view == this.owner.noTipLayout) {
                // The flag and the background change together, so the drawable always matches the
                // flag, just as setChecked does.
                if (this.owner.checked) {
                    this.owner.checked = false;
                    this.owner.checkView.setBackgroundResource(R.drawable
                            .v4_default_uncheck_bk);
                } else {
                    this.owner.checked = true;
                    this.owner.checkView.setBackgroundResource(R.drawable.v4_default_check_bk);
                }
                if (this.owner.listener != null) {
                    this.owner.listener.onCheckChanged(this.owner.checked);
                }
            }
        }
    }
}
