package unnamed;

import android.provider.ContactsContract;

/**
 * Phone columns: display name, number and contact id.
 */
public final class ContactColumns
{
	static {String[] projection = { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.CONTACT_ID };}
}
