/*
 * Click handler that makes any tapped view open the activity's add-group dialog.
 */
package unnamed;

import android.view.View;

import cn.com.wo.activity.ManageCallGroupActivity;

public final class ManageCallGroupClickListener2 implements
		View.OnClickListener {
	private ManageCallGroupActivity activity;

	public ManageCallGroupClickListener2(ManageCallGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.showAddGroupDialog();
	}
}
