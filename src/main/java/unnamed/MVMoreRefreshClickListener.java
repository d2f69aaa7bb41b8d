/*
 * Starts loading MVMoreActivity's grids again when the bound view is clicked, by calling
 * MVMoreActivity.triggerLoadGrids.
 */
package unnamed;

import android.view.View;

import cn.com.wo.v4.activity.MVMoreActivity;

public final class MVMoreRefreshClickListener implements View.OnClickListener {
    private MVMoreActivity activity;

    public MVMoreRefreshClickListener(MVMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
		MVMoreActivity.triggerLoadGrids(activity);
    }
}
