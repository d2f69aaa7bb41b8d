/*
 * Handles clicks on the three controls of LoadingDialog's add-contact form. It reads that dialog's
 * fields directly and forwards the result to the dialog's callback.
 */
package unnamed;

import android.view.View;

final class AddContactClickListener implements View.OnClickListener {
	private LoadingDialog dialog;
	
	AddContactClickListener(LoadingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View clickedView) {
		
		// Every branch is skipped while ViewUtils.isDoubleClick() returns true, so a quick second
		// tap does nothing.
		if (!ViewUtils.isDoubleClick()) {
			if (clickedView == this.dialog.okButton) {
				String name = this.dialog.contactNameEdit.getText().toString();
				// The name is checked before the number. An empty field shows a toast and returns
				// with the dialog still open, so the user can fix it. The dialog is dismissed and
				// addMember is called only when both fields are non-empty.
				if (name.equals("")) {
					ToastHelper.show(this.dialog.context, "联系人姓名不能为空");
					return;
				} else {
					String num = this.dialog.contactNumEdit.getText().toString();
					if (num.equals("")) {
						ToastHelper.show(this.dialog.context, "联系人号码不能为空");
						return;
					} else {
						this.dialog.dismissIfShowing();
						if (this.dialog.callback != null) {
							this.dialog.callback.addMember(name, num);
						}
					}
				}
			} else if (clickedView == this.dialog.cancelButton) {
				this.dialog.dismissIfShowing();
				if (this.dialog.callback != null) {
					LoadingDialogCallback callback = this.dialog.callback;
				}
			} else if (clickedView == this.dialog.addFromLocalLayout) {
				this.dialog.dismissIfShowing();
				if (this.dialog.callback != null) {
					this.dialog.callback.openContactPicker();
				}
			}
		}
	}
}
