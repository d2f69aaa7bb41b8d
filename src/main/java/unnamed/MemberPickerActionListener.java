/*
 * Handles MemberPickerDialog's confirm and cancel actions. Confirm collects the newly chosen ring
 * ids and passes them to the dialog's callback.
 */
package unnamed;

final class MemberPickerActionListener implements DialogActionListener {
	private MemberPickerDialog dialog;

	MemberPickerActionListener(MemberPickerDialog dialog) {
		this.dialog = dialog;
	}
	

	@Override
	public void onConfirm() {
		if (!ViewUtils.isDoubleClick() && this.dialog.callback != null) {
			
			if (this.dialog.itemStates != null) {
				
				// Joins the ids of items that are selected but not marked editing, which skips
				// rings already in the group. For example, the states a selected, b selected and
				// editing, and c selected give "a,c" once the trailing comma is removed.
				StringBuffer idsBuilder = new StringBuffer();
				int size = this.dialog.itemStates.size();
				ItemState itemState = null;
				
				for (int i = 0; i < size; i ++) {
					itemState = this.dialog.itemStates.get(i);
					if (itemState.selected && !itemState.editing) {
						idsBuilder.append(itemState.contentId).append(",");
					}
				}		
				// When nothing new is selected, the dialog stays open and a toast asks the user to
				// choose.
				if (idsBuilder.length() > 0) {
					this.dialog.dismissIfShowing();
					idsBuilder.deleteCharAt(idsBuilder.length()-1);
					this.dialog.callback.submitIds(idsBuilder.toString());
				} else {
					ToastHelper.show(this.dialog.context, "请选择炫铃");
				}
				
			}			
		}
	}

	@Override
	public void onCancel() {
		this.dialog.dismiss();
		if (this.dialog.callback != null) {
			MemberPickerCallback callback = this.dialog.callback;
		}
	}
}
