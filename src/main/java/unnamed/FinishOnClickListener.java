/*
 * Finishes the activity when its back button layout is clicked. Clicks that
 * ViewUtils.isDoubleClick reports, and clicks on any other view, do nothing.
 */
package unnamed;

import android.view.View;

import cn.com.wo.activity.WoBaseActivity;

public final class FinishOnClickListener implements View.OnClickListener {
    private WoBaseActivity activity = null;

    public FinishOnClickListener(WoBaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        if (!ViewUtils.isDoubleClick()) {
            if (v == this.activity.backButtonLayout) {
                this.activity.finish();
                return;
            }
        }
    }
}
