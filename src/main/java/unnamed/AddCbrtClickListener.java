/*
 * Handles a click by sending code 18272 to both the dispatcher and the report manager, then
 * opening CbrtAddActivity with type 3 and waiting for its result.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.wo.v4.activity.CbrtAddActivity;

//生成组的操作
final class AddCbrtClickListener implements View.OnClickListener {

	private CbrtDefaultGroupView owner;
	
	AddCbrtClickListener(CbrtDefaultGroupView view) {
		owner = view;
	}

    @Override
    public final void onClick(View v) {
        RequestDispatcher.getInstance().request(18272);
        ReportManager.getInstance().report(18272, 1, 1);
        Bundle bundle = new Bundle();
        bundle.putInt(CbrtAddActivity.EXTRA_TYPE, 3);
        Intent intent = new Intent(owner.context, CbrtAddActivity.class);
        intent.putExtras(bundle);
        // Uses the owner's activity rather than its context because only an Activity can start
        // another for a result; request code 3 is the same value as the type extra.
        owner.activity.startActivityForResult(intent, 3);
    }
}
