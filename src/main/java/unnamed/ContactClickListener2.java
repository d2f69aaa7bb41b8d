/*
 * Handles the contact screen's two buttons by identity: the activity's ok button submits the
 * selection, its cancel button closes the activity, and any other view is ignored.
 */
package unnamed;

import android.view.View;

import cn.com.wo.activity.ContactActivity;

public final class ContactClickListener2 implements android.view.View.OnClickListener
{
    private ContactActivity activity;
    public ContactClickListener2(ContactActivity contactActivity)
    {
	activity = contactActivity;
    }

    @Override
    public final void onClick(View v)
    {
	if (v == ContactActivity.getOkButton(activity))
	{
	    activity.submitSelection();
	}
	else if (v == ContactActivity.getCancelButton(activity))
	{
	    activity.finish();
	}
    }
}
