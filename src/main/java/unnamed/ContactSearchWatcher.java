package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.wo.activity.ContactActivity;

/**
 * Refilters the contacts after every edit, using the whole current text of the search field. The
 * other two callbacks do nothing.
 */
public final class ContactSearchWatcher implements TextWatcher {
	private ContactActivity activity;

	public ContactSearchWatcher(ContactActivity paramContactActivity) {
		this.activity = paramContactActivity;
	}

	@Override
	public final void afterTextChanged(Editable paramEditable) {
		this.activity.applyFilter(
				ContactActivity.getSearchEdit(this.activity).getText()
						.toString());
	}

	@Override
	public final void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	@Override
	public final void onTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}
}
