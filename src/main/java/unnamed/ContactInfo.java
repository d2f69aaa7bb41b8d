package unnamed;

import cn.com.wo.activity.ContactActivity;

/**
 * One phone contact listed by ContactActivity: the name shown and the number, kept as its sort
 * key, which is shown, matched and sent as the member's number.
 */
public final class ContactInfo {
	public String name;
	public String sortKey;

	public ContactInfo(ContactActivity activity) {
	}
}
