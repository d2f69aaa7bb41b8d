/*
 * Dialog click listener that closes the edit activity whichever button was pressed, ignoring both
 * the dialog and the button index.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.wo.v45.edit.MusicEditActivity;

public final class FinishOnClickListener2 implements android.content.DialogInterface.OnClickListener
{

	private MusicEditActivity activity;

	public FinishOnClickListener2(MusicEditActivity musiceditactivity)
	{
		activity = musiceditactivity;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		activity.finish();
	}
}
