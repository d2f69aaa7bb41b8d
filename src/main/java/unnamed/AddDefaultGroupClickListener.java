/*
 * On click, sends code 18270 to the dispatcher and the report manager, then opens CbrtAddActivity
 * with type 0 from ManageCbrtDefaultGroupActivity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.wo.activity.ManageCbrtDefaultGroupActivity;
import cn.com.wo.v4.activity.CbrtAddActivity;

public final class AddDefaultGroupClickListener implements View.OnClickListener {

    private ManageCbrtDefaultGroupActivity activity;

    public AddDefaultGroupClickListener(ManageCbrtDefaultGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RequestDispatcher.getInstance().request(18270);
        ReportManager.getInstance().report(18270, 1, 2);
        Bundle bundle = new Bundle();
        bundle.putInt(CbrtAddActivity.EXTRA_TYPE, 0);
        Intent intent = new Intent(activity, CbrtAddActivity.class);
        intent.putExtras(bundle);
        // Started with plain startActivity, so no request code is set and nothing is delivered
        // back to this activity's onActivityResult when the add screen closes.
        activity.startActivity(intent);
    }

}
