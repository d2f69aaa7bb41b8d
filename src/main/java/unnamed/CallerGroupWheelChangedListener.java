/*
 * Closes the wheel when one of its items is clicked and restores the name label. The label text
 * and the selected id are set separately, by CallerGroupWheelScrollListener when scrolling stops.
 */
package unnamed;

import android.view.View;
import kankan.wheel.widget.WheelItemListener;

final class CallerGroupWheelChangedListener implements WheelItemListener {
	private CallerGroupDialog dialog;

	CallerGroupWheelChangedListener(CallerGroupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(int index) {
		if (this.dialog.wheelView.getVisibility() == View.VISIBLE) {
			this.dialog.wheelView.setVisibility(View.GONE);
		} 
		
		if (this.dialog.groupNameText.getVisibility() == View.GONE) {
			this.dialog.groupNameText.setVisibility(View.VISIBLE);
		}
	}
}
