/*
 * Selects the time tab of DifferentTimeActivity. It styles the time view as active and the date
 * view as inactive, shows the time selector's root view as the container's only child, and turns
 * date mode off.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.v4.activity.DifferentTimeActivity;

public final class DifferentTimeSecondTabListener implements View.OnClickListener {

	private DifferentTimeActivity activity;

	public DifferentTimeSecondTabListener(DifferentTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		TextView dateview = DifferentTimeActivity.getDateView(activity);
		DifferentTimeActivity.applyTabStyle(activity, dateview, false);
		TextView timeview = DifferentTimeActivity.getTimeView(activity);
		DifferentTimeActivity.applyTabStyle(activity, timeview, true);

		// The container is cleared before the add so the date selector is detached; re-adding a
		// view that still has a parent would throw IllegalStateException.
		DifferentTimeActivity.getContainer(activity).removeAllViews();
		LinearLayout container = DifferentTimeActivity.getContainer(activity);
		CbrtGroupView timeSelector = DifferentTimeActivity.getTimeSelector(activity);
		View contentView = timeSelector.rootView;
		container.addView(contentView);
		DifferentTimeActivity.setDateMode(activity, false);
	}
}
