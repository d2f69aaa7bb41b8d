/*
 * Sends the full text of the contact activity's search field to that activity's filter after every
 * edit, rather than just the span that changed.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.wo.activity.ContactActivity;

public final class ContactSearchWatcher implements TextWatcher {
	private ContactActivity activity;

	public ContactSearchWatcher(ContactActivity contactActivity) {
		this.activity = contactActivity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		this.activity.applyFilter(
				ContactActivity.getSearchEdit(this.activity).getText()
						.toString());
	}

	/**
	 * The before-change and on-change callbacks do nothing, so filtering runs only once the edited
	 * text has settled.
	 */
	@Override
	public final void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s,
			int start, int before, int count) {
	}
}
