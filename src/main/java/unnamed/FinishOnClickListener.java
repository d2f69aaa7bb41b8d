package unnamed;

import android.view.View;

import cn.com.wo.activity.WoBaseActivity;

public final class FinishOnClickListener implements View.OnClickListener {
    private WoBaseActivity activity = null;

    public FinishOnClickListener(WoBaseActivity paramWoBaseActivity) {
        this.activity = paramWoBaseActivity;
    }

    /**
     * Finishes the activity only for a click on its back button layout. Repeated clicks in quick
     * succession are dropped by the double-click check.
     */
    public final void onClick(View paramView) {
        if (!ViewUtils.isDoubleClick()) {
            if (paramView == this.activity.backButtonLayout) {
                this.activity.finish();
                return;
            }
        }
    }
}
