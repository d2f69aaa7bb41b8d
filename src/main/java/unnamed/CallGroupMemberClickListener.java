/*
 * Click listener that shows the given activity's loading dialog on every click, ignoring which
 * view was clicked.
 */
package unnamed;

import android.view.View;

import cn.com.wo.activity.ManageCallGroupMemberActivity;

public final class CallGroupMemberClickListener implements View.OnClickListener {
	private ManageCallGroupMemberActivity activity;
	public CallGroupMemberClickListener(ManageCallGroupMemberActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.showLoadingDialog();
	}

}
