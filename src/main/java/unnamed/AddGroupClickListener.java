/*
 * On click, sends code 18273 to the dispatcher and the report manager, then opens CbrtAddActivity
 * with type 1 and waits for its result in ManageCbrtGroupActivity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.wo.activity.ManageCbrtGroupActivity;
import cn.com.wo.v4.activity.CbrtAddActivity;

public final class AddGroupClickListener implements View.OnClickListener {
	
	private ManageCbrtGroupActivity activity;

    public AddGroupClickListener(ManageCbrtGroupActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		RequestDispatcher.getInstance().request(18273);
         ReportManager.getInstance().report(18273, 1, 2);
         Bundle bundle = new Bundle();
         bundle.putInt(CbrtAddActivity.EXTRA_TYPE, 1);
         Intent intent = new Intent(activity, CbrtAddActivity.class);
         intent.putExtras(bundle);
         // Request code 1 is the same value as the type extra put into the bundle above.
         activity.startActivityForResult(intent, 1);
	}
}
