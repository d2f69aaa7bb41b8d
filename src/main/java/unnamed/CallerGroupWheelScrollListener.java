package unnamed;

final class CallerGroupWheelScrollListener implements WheelScrollListener {
	private CallerGroupDialog dialog;

	CallerGroupWheelScrollListener(CallerGroupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollingFinished() {
		int index = this.dialog.wheelView.getCurrentItem();
		
		this.dialog.selectedGroupId = this.dialog.groups.get(index).getGroupid();
		this.dialog.groupNameText.setText(this.dialog.groupNames[index]);
		this.dialog.selectedGroupId = this.dialog.groups.get(index).getGroupid();
	}
}
