/*
 * Selects the date tab of DifferentTimeActivity. It styles the date view as active and the time
 * view as inactive, shows the date selector's root view as the container's only child, and sets
 * date mode on.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.wo.v4.activity.DifferentTimeActivity;

public final class DifferentTimeFirstTabListener implements View.OnClickListener {

	private DifferentTimeActivity activity;

	public DifferentTimeFirstTabListener(DifferentTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		TextView dateview = DifferentTimeActivity.getDateView(activity);
		DifferentTimeActivity.applyTabStyle(activity, dateview, true);
		TextView timeview = DifferentTimeActivity.getTimeView(activity);
		DifferentTimeActivity.applyTabStyle(activity, timeview, false);

		// The container is emptied first because addView throws IllegalStateException for a child
		// that still has a parent, and so that only one selector is ever shown.
		DifferentTimeActivity.getContainer(activity).removeAllViews();
		LinearLayout container = DifferentTimeActivity.getContainer(activity);
		CbrtDefaultGroupView dateSelector = DifferentTimeActivity.getDateSelector(activity);
		View contentView = dateSelector.rootView;
		container.addView(contentView);
		DifferentTimeActivity.setDateMode(activity, true);
	}
}
