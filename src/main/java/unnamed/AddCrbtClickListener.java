/*
 * Opens CbrtAddActivity with type 2 in its extras, after recording event 18271 with both the
 * request dispatcher and the report manager.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.wo.v4.activity.CbrtAddActivity;

final class AddCrbtClickListener implements View.OnClickListener {
    private CbrtGroupView host;

    AddCrbtClickListener(CbrtGroupView host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        RequestDispatcher.getInstance().request(18271);
        ReportManager.getInstance().report(18271, 1, 2);
        Bundle bundle = new Bundle();
        bundle.putInt(CbrtAddActivity.EXTRA_TYPE, 2);
        Intent intent = new Intent(host.context, CbrtAddActivity.class);
        intent.putExtras(bundle);
        // Started through host.activity with request code 2, so that activity's onActivityResult
        // receives the outcome.
        host.activity.startActivityForResult(intent, 2);
    }
}
