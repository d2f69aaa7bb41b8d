/*
 * Opens the group wheel when the name label is tapped, making the wheel visible and hiding the
 * label. This is the reverse of what the root and wheel-item listeners do, and a double click is
 * ignored.
 */
package unnamed;

import android.view.View;

final class CallerGroupNameClickListener implements View.OnClickListener {
	private CallerGroupDialog dialog;

	CallerGroupNameClickListener(CallerGroupDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View clickedView) {
		if (!ViewUtils.isDoubleClick()) {
			if (clickedView == this.dialog.groupNameText) {
				if (this.dialog.wheelView.getVisibility() == View.GONE) {
					this.dialog.wheelView.setVisibility(View.VISIBLE);
				} 
				if (this.dialog.groupNameText.getVisibility() == View.VISIBLE) {
					this.dialog.groupNameText.setVisibility(View.GONE);
				}
			}			
		}
	}
}
