/*
 * Caps the contact-name field at 18 characters by trimming after each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

final class ContactNameWatcher implements TextWatcher {

	ContactNameWatcher(LoadingDialog loadingDialog) {
		
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// One character is removed from the end on each call. The deletion changes the Editable
		// and calls this method again, so pasting 20 characters is trimmed from 20 to 19 to 18.
		if (editable.length() > 18) {
			editable.delete(editable.length() - 1, editable.length());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
}
