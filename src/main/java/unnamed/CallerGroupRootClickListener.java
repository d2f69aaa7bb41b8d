/*
 * Closes the group wheel when the dialog body is tapped, hiding the wheel and showing the name
 * label again. Unlike the label listener, it has no double-click check.
 */
package unnamed;

import android.view.View;

final class CallerGroupRootClickListener implements View.OnClickListener {
	private CallerGroupDialog dialog;

	CallerGroupRootClickListener(CallerGroupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View clickedView) {
		if (this.dialog.wheelView.getVisibility() == View.VISIBLE) {
			this.dialog.wheelView.setVisibility(View.GONE);
		} 
		if (this.dialog.groupNameText.getVisibility() == View.GONE) {
			this.dialog.groupNameText.setVisibility(View.VISIBLE);
		}	
	}
}
