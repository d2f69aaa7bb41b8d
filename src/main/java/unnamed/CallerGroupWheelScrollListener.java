/*
 * When the wheel stops scrolling, copies the current item's group id and name into the dialog.
 */
package unnamed;

import kankan.wheel.widget.WheelScrollFinishListener;

final class CallerGroupWheelScrollListener implements WheelScrollFinishListener {
	private CallerGroupDialog dialog;

	CallerGroupWheelScrollListener(CallerGroupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollingFinished() {
		// The same index is used for groups and groupNames, which CallerGroupDialog builds in the
		// same order, so the id and the label describe the same group.
		int index = this.dialog.wheelView.getCurrentItem();
		
		this.dialog.selectedGroupId = this.dialog.groups.get(index).getGroupid();
		this.dialog.groupNameText.setText(this.dialog.groupNames[index]);
		this.dialog.selectedGroupId = this.dialog.groups.get(index).getGroupid();
	}
}
