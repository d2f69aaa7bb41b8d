/*
 * Re-runs the dialog's rings query from the footer's reload control and ignores double clicks.
 */
package unnamed;

import android.view.View;

final class MemberPickerReloadListener implements View.OnClickListener {
	private MemberPickerDialog dialog;

	MemberPickerReloadListener(MemberPickerDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (!ViewUtils.isDoubleClick()) {
			this.dialog.requestMembers();
		}
	}
}
